/*
 * Runs a paged blog search. One GET to /blog/search carries the page, the search text and at most
 * one sort flag chosen by the filter. The decoded BlogResponseModel becomes a BlogResponseEntity
 * with the mapped items, the same items grouped into chunks, and the server's totals passed
 * through.
 */
package com.calrebex.connect.w.feature.blog.data.repository

import app.blog.entity.BlogResponseEntity
import app.blog.entity.BlogSearchParamEntity
import blog.mapping.BlogMapper
import app.blog.repository.BlogListRepository
import mapping.mapList
import blog.BlogResponseModel
import com.calrebex.connect.w.feature.blog.domain.entity.BlogFilterEntity
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter

internal class DefaultBlogListRepository(
    private val ktorClient: HttpClient,
    private val blogModelMapper: BlogMapper,
) : BlogListRepository {

    /**
     * Items are mapped twice, as a flat list and in groups of listChunked, or 1 when it is null.
     * For example, 5 items with listChunked 2 give groups of 2, 2 and 1. listChunked must be
     * positive, because chunked rejects zero or negative sizes.
     */
    override suspend fun getBlogs(
        page: Int,
        params: BlogSearchParamEntity
    ): BlogResponseEntity = ktorClient.get<BlogResponseModel>("/blog/search") {
        parameter("page", page)
        parameter("text", params.searchQuery)
        // With no filter (or All) no sort parameter is sent, leaving ordering to the server; each filter
        // adds exactly one flag.
        when (params.blogFilterEntity) {
            BlogFilterEntity.ByPopularity -> parameter("sortByPopularity", true)
            // Date and novelty send the same flag, so the server cannot tell them apart.
            BlogFilterEntity.ByDate, BlogFilterEntity.ByNovelty -> parameter("sortByDate", true)
            BlogFilterEntity.All, null -> Unit
        }
    }.let { response ->
        BlogResponseEntity(
            items = response.items.mapList(blogModelMapper),
            chunkedItems = response.items.mapList(blogModelMapper)
                .chunked(params.listChunked ?: 1),
            itemsInTotal = response.itemsInTotal,
            countByText = response.countByText
        )
    }

}
