/*
 * Holds a list of blog posts parsed from JSON with two integer counts.
 */
package blog

import com.google.gson.annotations.SerializedName as JsonField

data class BlogResponseModel (
    @field:JsonField("items") var items: List<BlogModel>,
    @field:JsonField("itemsInTotal") var itemsInTotal: Int,
    @field:JsonField("countByText") var countByText: Int,
)
