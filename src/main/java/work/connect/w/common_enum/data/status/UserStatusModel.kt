package work.connect.w.common_enum.data.status

import id.b_2

/**
 * Each b_2 value is the constant name in upper case.
 */
enum class UserStatusModel {
    @b_2("ONLINE")
    Online,
    @b_2("OFFLINE")
    Offline,
}
