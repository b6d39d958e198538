package blog.api

import app.blog.entity.BlogEntity
import app.result2.Result2

/**
 * The blog post use case: one post by its id, failures returned as Result2.Failure.
 */
interface BlogApi {
    /**
     * Failures are wrapped in Result2.Failure, unlike BlogByIdRepository, which throws.
     */
    suspend fun getBlogById(id: String): Result2<BlogEntity>
}
