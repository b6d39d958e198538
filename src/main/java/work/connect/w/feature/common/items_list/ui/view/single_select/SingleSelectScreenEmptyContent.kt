/*
 * Defines a composable for the single-select screen's empty state that shows the "no data"
 * placeholder with medium spacing, the same as the dialog's version.
 */
package work.connect.w.feature.common.items_list.ui.view.single_select

import androidx.compose.material.MaterialTheme

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.empty.state.EmptyListPlaceHolder

val SingleSelectScreenEmptyContent = @Composable {
    EmptyListPlaceHolder(
        modifier = Modifier.padding(MaterialTheme.spacing.medium),
        text = stringResource(R.string.no_data),
    )
}
