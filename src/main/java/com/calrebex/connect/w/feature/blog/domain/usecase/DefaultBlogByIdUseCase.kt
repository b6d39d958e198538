/*
 * Implements BlogApi by fetching one blog through the repository and wrapping the outcome in
 * Result2, so callers get Success or Failure instead of a thrown exception.
 */
package com.calrebex.connect.w.feature.blog.domain.usecase

import blog.api.BlogApi
import app.blog.entity.BlogEntity
import blog.repository.BlogByIdRepository
import app.result2.Result2
import app.result2.Result2.Success

class DefaultBlogByIdUseCase(private val blogByIdRepository: BlogByIdRepository): BlogApi {
    override suspend fun getBlogById(id: String): Result2<BlogEntity> {
        // runCatching routes any throw from the repository into the onFailure branch, so nothing
        // propagates out of getBlogById.
        return runCatching { blogByIdRepository.getBlogById(id) }.fold(
            onSuccess = { Success(it) },
            onFailure = {
                // Failures are printed and turned into an error result
                println("Error in foldResult:\n$it")
                Result2.Failure(it)
            }
        )
    }
}
