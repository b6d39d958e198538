/*
 * Gson request body that sends phone and userRole, both non-null.
 */
package app.model2

import com.google.gson.annotations.SerializedName as b_2

data class UserPhoneBodyModel(
    @field:b_2("phone") val phone: String,
    @field:b_2("userRole") val userRole: String
)
