/*
 * Supplies a lazy-list item that shows the shared placeholder with the localized message saying
 * there are no support chats.
 */
package work.connect.w.common.support.list.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import work.connect.w.R
import work.connect.w.feature.common.common_ui.widget.empty.state.EmptyListPlaceHolder

val emptyListItemLambda: @Composable LazyItemScope.() -> Unit = {
    EmptyListPlaceHolder(
        text = stringResource(R.string.there_are_no_support_chats)
    )
}
