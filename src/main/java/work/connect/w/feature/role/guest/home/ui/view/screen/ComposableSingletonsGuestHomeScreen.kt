/*
 * Holds the placeholder shown in a lazy list item when there are no blogs to show.
 */
package work.connect.w.feature.role.guest.home.ui.view.screen

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import work.connect.w.R
import work.connect.w.feature.common.common_ui.widget.empty.state.EmptyListPlaceHolder

/**
 * Item-scoped content; its width is the blog item width, so the placeholder lines up with the
 * cards it replaces.
 */
val noBlogsPlaceholder: @Composable LazyItemScope.() -> Unit = {
    EmptyListPlaceHolder(
        Modifier
            .width(dimensionResource(R.dimen.blog_item_width)),
        stringResource(R.string.no_blogs),
    )
}
