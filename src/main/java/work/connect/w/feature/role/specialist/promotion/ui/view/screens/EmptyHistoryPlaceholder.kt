/*
 * Empty-state placeholder for promotion history that pairs the history-is-empty string with its
 * own drawable; stringResource resolves the text during composition.
 */
package work.connect.w.feature.role.specialist.promotion.ui.view.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import work.connect.w.R
import work.connect.w.feature.common.common_ui.widget.empty.state.EmptyListPlaceHolder

internal object EmptyHistoryPlaceholder {
    @Composable
    operator fun invoke() = EmptyListPlaceHolder(
        text = stringResource(R.string.promotion_history_is_empty),
        image = R.drawable.ic_empty_promotion_history
    )
}
