/*
 * Empty-state placeholder that calls EmptyListPlaceHolder with no arguments, so it shows that
 * widget's default content.
 */
package work.connect.w.feature.role.specialist.promotion.ui.view.screens

import androidx.compose.runtime.Composable

import work.connect.w.feature.common.common_ui.widget.empty.state.EmptyListPlaceHolder

internal object ConnectedPromotionEmptyPlaceholder {
    @Composable
    operator fun invoke() = EmptyListPlaceHolder()
}
