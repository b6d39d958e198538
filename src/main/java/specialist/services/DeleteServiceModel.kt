/*
 * Gson-mapped body with one nullable message, read from the "message" key.
 */
package specialist.services

import com.google.gson.annotations.SerializedName as JsonField

data class DeleteServiceModel(
    @JsonField("message")
    val message: String? = null
)
