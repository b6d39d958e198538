/*
 * Request body for a partial sign-up, written to JSON by Gson under the key named in each
 * annotation.
 */
package app.request

import com.google.gson.annotations.SerializedName as b_2
import work.connect.w.common_enum.data.role.UserRoleModel

/**
 * The properties are private and have no accessors, so only reflection-based serialization reads
 * them; deviceId and fcmToken may be null.
 */
class PartialSignUpRequest(
    @b_2("firstName") private val firstName: String,
    @b_2("lastName") private val lastName: String,
    @b_2("city") private val city: String,
    @b_2("district") private val district: String,
    @b_2("role") private val role: UserRoleModel,
    @b_2("deviceId") private val deviceId: String?,
    @b_2("fcmToken") private val fcmToken: String?,
    @b_2("createPassword") private val createPassword: String,
    @b_2("confirmPassword") private val confirmPassword: String,
)
