/*
 * Holds a blog creator's first and last name, both optional, read from JSON.
 */
package blog

import com.google.gson.annotations.SerializedName as JsonField

data class BlogCreatorModel(
    @field:JsonField("firstName") val firstName: String? = null,
    @field:JsonField("lastName") val lastName: String? = null
)
