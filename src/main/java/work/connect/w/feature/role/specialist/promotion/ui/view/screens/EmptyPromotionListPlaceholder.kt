/*
 * Lazy-list item placeholder for an empty promotion list.
 */
package work.connect.w.feature.role.specialist.promotion.ui.view.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import work.connect.w.R
import work.connect.w.feature.common.common_ui.widget.empty.state.EmptyListPlaceHolder

internal object EmptyPromotionListPlaceholder {
    @Composable
    operator fun LazyItemScope.invoke() =
        EmptyListPlaceHolder(
            text = stringResource(R.string.promotion_history_is_empty),
            image = R.drawable.ic_empty_promotion_list
        )
}
