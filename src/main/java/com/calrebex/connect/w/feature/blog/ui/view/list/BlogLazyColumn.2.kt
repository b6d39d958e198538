package com.calrebex.connect.w.feature.blog.ui.view.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import work.connect.w.R
import work.connect.w.feature.common.common_ui.widget.empty.state.EmptyListPlaceHolder

/**
 * Placeholder item for a lazy list with no blogs; it is a lambda value rather than a function so
 * it can be passed as item content directly.
 */
internal val emptyBlogListItem: @Composable LazyItemScope.() -> Unit = {
    EmptyListPlaceHolder(
        text = stringResource(id = R.string.no_blogs)
    )
}
