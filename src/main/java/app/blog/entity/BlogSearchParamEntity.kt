/*
 * Holds blog search input, where the defaults give an empty query, no categories, no chunk size
 * and no filter.
 */
package app.blog.entity

import com.calrebex.connect.w.feature.blog.domain.entity.BlogFilterEntity

data class BlogSearchParamEntity(
    val searchQuery: String = "",
    val category: List<String> = emptyList(),
    val listChunked: Int? = null,
    val blogFilterEntity: BlogFilterEntity? = null
)
