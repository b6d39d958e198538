package com.calrebex.connect.w.feature.blog.ui.view.filter

import androidx.annotation.StringRes
import work.connect.w.R

/**
 * One sort choice of the blog list filter screen; isSelected marks the chosen one (the screen
 * keeps exactly one selected).
 */
sealed class BlogFilter(@StringRes val labelId: Int) {
    /**
     * Each filter is an object, so this flag is shared by every list holding it, not kept per
     * screen.
     */
    var isSelected: Boolean = false

    object All : BlogFilter(R.string.blog_filter_all)
    object ByPopularity : BlogFilter(R.string.blog_filter_by_popularity)
    object ByDate : BlogFilter(R.string.blog_filter_by_date)
}
