/*
 * Fetches one blog by its id with a single GET, decodes the body as BlogModel and converts it to a
 * BlogEntity through the injected BlogMapper.
 */
package com.calrebex.connect.w.feature.blog.data.repository

import app.blog.entity.BlogEntity
import blog.mapping.BlogMapper
import common.toEntity
import blog.repository.BlogByIdRepository
import blog.BlogModel
import io.ktor.client.HttpClient
import io.ktor.client.request.get

internal class DefaultBlogByIdRepository(
    private val client: HttpClient,
    private val blogModelMapper: BlogMapper,
) : BlogByIdRepository {

    override suspend fun getBlogById(id: String): BlogEntity {
        // The id is appended to the path as it is, so id "42" requests /blog/42.
        return client.get<BlogModel>(
            "/blog/" + id
        ).toEntity(
            mapper = blogModelMapper
        )
    }
}
