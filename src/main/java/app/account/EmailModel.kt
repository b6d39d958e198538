/*
 * Carries a required email and an optional user role, mapped by Gson to the keys email and
 * userRole.
 */
package app.account

import com.google.gson.annotations.SerializedName as JsonField

data class EmailModel(
    @JsonField("email") val email: String,
    @JsonField("userRole") val userRole: String? = null,
)
