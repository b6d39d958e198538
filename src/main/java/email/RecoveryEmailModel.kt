/*
 * Gson-mapped model with a single "email" string, declared non-null and without a default.
 */
package email

import com.google.gson.annotations.SerializedName as b_2

data class RecoveryEmailModel(
    @b_2(value = "email")
    val email: String
)
