/*
 * Holds a blog author's first and last name as an immutable value.
 */
package app.blog.entity

data class BlogCreatorEntity(
    val firstName: String,
    val lastName: String
)
