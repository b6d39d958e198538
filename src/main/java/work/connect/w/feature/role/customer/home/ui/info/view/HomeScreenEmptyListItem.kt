package work.connect.w.feature.role.customer.home.ui.info.view

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import work.connect.w.R
import work.connect.w.feature.common.common_ui.widget.empty.state.EmptyListPlaceHolder

/**
 * Placeholder shown as a list item when no blogs are returned; the fixed 325.dp width matches the
 * other items of the row.
 */
val emptyListItem: @Composable LazyItemScope.() -> Unit = {
    EmptyListPlaceHolder(
            modifier = Modifier.width(325.dp),
            text = stringResource(id = R.string.no_blogs)
    )
}
