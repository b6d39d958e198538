/*
 * Carries blog results both as a flat list and as chunked groups, with two counts.
 */
package app.blog.entity

data class BlogResponseEntity(
    val items: List<BlogEntity>,
    val chunkedItems: List<List<BlogEntity>>,
    val itemsInTotal: Int,
    val countByText: Int
)
