package app.blog.repository

import app.blog.entity.BlogResponseEntity
import app.blog.entity.BlogSearchParamEntity

/**
 * One page of the blog search: the posts, the same posts in chunks of params.listChunked, and the
 * totals.
 */
interface BlogListRepository {
    /**
     * page picks the page of results; params holds the filters and the chunk size.
     */
    suspend fun getBlogs(page: Int, params: BlogSearchParamEntity): BlogResponseEntity
}
