package work.connect.w.common_enum.data.role

import id.b_2

/**
 * Guest is tied to the b_2 value "EMPTY", not "GUEST".
 */
enum class UserRoleModel {
    @b_2("CUSTOMER")
    Customer,
    @b_2("SPECIALIST")
    Specialist,
    @b_2("EMPTY")
    Guest
}
