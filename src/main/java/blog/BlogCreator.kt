package blog

/**
 * The author line of a blog post.
 */
data class BlogCreator(
    val firstName: String,
    val lastName: String,
)
