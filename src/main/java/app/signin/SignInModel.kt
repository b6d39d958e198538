/*
 * Sign-in payload whose fields Gson writes under the JsonField names; email and phone may be null,
 * the other three may not.
 */
package app.signin

import com.google.gson.annotations.SerializedName as JsonField

data class SignInModel constructor(
    @JsonField("email") private val email: String?,
    @JsonField("phone") private val phone: String?,
    @JsonField("password") private val password: String,
    @JsonField("deviceId") private val deviceId: String,
    @JsonField("fcmToken") private val fcmToken: String
)
