/*
 * Lazy-list item placeholder that shows fixed text through EmptyListPlaceHolder.
 */
package work.connect.w.feature.role.specialist.promotion.ui.view.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import work.connect.w.feature.common.common_ui.widget.empty.state.EmptyListPlaceHolder

internal object ConnectedPromotionItemPlaceholder {
    @Composable
    operator fun LazyItemScope.invoke() = EmptyListPlaceHolder(text = "No promotions yet")
}
