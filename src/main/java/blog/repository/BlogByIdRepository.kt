package blog.repository

import app.blog.entity.BlogEntity

/**
 * Loads one blog post by its id; failures are thrown.
 */
interface BlogByIdRepository {
    /**
     * Returns the post directly; any failure reaches the caller as an exception.
     */
    suspend fun getBlogById(id: String): BlogEntity
}
