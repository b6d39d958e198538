/*
 * User roles for Gson, where the wire value EMPTY maps to the Guest constant.
 */
package work.connect.w.common_enum.data.role

import com.google.gson.annotations.SerializedName

enum class UserRoleModel {
    @SerializedName("CUSTOMER")
    Customer,
    @SerializedName("SPECIALIST")
    Specialist,
    @SerializedName("EMPTY")
    Guest
}
