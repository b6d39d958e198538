/*
 * Request body for a full sign-up, written to JSON by Gson under the key named in each annotation.
 */
package app.request

import com.google.gson.annotations.SerializedName as b_2
import phone.models.PhoneModel
import work.connect.w.common_enum.data.gender.model.GenderModel
import work.connect.w.common_enum.data.role.UserRoleModel

/**
 * The properties are private and never read in Kotlin, so their values reach the server only
 * through Gson's reflection. email, phone, birthday, deviceId and fcmToken are nullable, and under
 * Gson's default settings null fields are left out of the JSON. Both password fields are sent as
 * given, with no matching check in this class.
 */
class SignUpRequest(
    @b_2("firstName") private val firstName: String,
    @b_2("lastName") private val lastName: String,
    @b_2("address") private val address: String,
    @b_2("email") private val email: String?,
    @b_2("city") private val city: String,
    @b_2("district") private val district: String,
    @b_2("phone") private val phone: PhoneModel?,
    @b_2("birthday") private val birthday: String?,
    @b_2("createPassword") private val createPassword: String,
    @b_2("confirmPassword") private val confirmPassword: String,
    @b_2("gender") private val gender: GenderModel,
    @b_2("role") private val role: UserRoleModel,
    @b_2("deviceId") private val deviceId: String?,
    @b_2("fcmToken") private val fcmToken: String?,

    )
