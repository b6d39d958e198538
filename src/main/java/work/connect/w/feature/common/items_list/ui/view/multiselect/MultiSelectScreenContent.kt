package work.connect.w.feature.common.items_list.ui.view.multiselect

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import work.connect.w.R
import work.connect.w.feature.common.common_ui.widget.empty.state.EmptyListPlaceHolder

/**
 * Shared empty-list content shown when there is nothing to list.
 */
val noDataPlaceholder: @Composable () -> Unit = {
    EmptyListPlaceHolder(
        text = stringResource(id = R.string.no_data)
    )
}
