/*
 * Lists the four options a blog list filter can take, All included.
 */
package com.calrebex.connect.w.feature.blog.domain.entity

enum class BlogFilterEntity {
    All, ByNovelty, ByDate, ByPopularity
}
