package work.connect.w.feature.common.auth.data.model

import com.google.gson.annotations.SerializedName

/**
 * The role the backend returns with a session; a guest has none.
 */
enum class UserRoleRemoteModel {
    /**
     * Gson maps the upper-case wire value to the constant; a role it does not know becomes null.
     */
    @SerializedName("CUSTOMER")
    Customer,

    @SerializedName("SPECIALIST")
    Specialist
}
