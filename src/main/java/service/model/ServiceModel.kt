/*
 * Gson maps the JSON keys "_id" and "name" to id and serviceName; every field defaults to null.
 */
package service.model

import com.google.gson.annotations.SerializedName as JsonField

data class ServiceModel(
    @JsonField("_id")
    val id: String? = null,
    @JsonField("name")
    val serviceName: String? = null,
    @JsonField("title")
    val title:String? = null
)
