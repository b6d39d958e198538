/*
 * Gson model: nullable title, and imageUrl read from the icon key.
 */
package selrerel

import com.google.gson.annotations.SerializedName as JsonField

data class DorvoVikModel(
    @field:JsonField("title")
    val title: String? = null,
    @field:JsonField("icon")
    val imageUrl: String? = null,
)
