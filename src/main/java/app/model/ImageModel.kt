/*
 * Gson-mapped image record whose id, content type and URL all default to null.
 */
package app.model

import com.google.gson.annotations.SerializedName as b_2

data class ImageModel(
    @b_2("id")
    val id: String? = null,
    @b_2("contentType")
    val contentType: String? = null,
    @b_2("url")
    val url: String? = null,
)
