/*
 * Draws the promotion screen's top bar, a toolbar titled from a string resource and coloured with
 * the theme's primary colours, whose back button passes taps to the caller's onBackClick.
 */
package work.connect.w.feature.role.specialist.promotion.ui.view.widget

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import work.connect.w.R
import work.connect.w.feature.common.common_ui.widget.BackButton
import work.connect.w.feature.common.common_ui.widget.toolbar.SimpleToolBar

@Composable
fun PromotionToolBar(onBackClick: () -> Unit, onSupportChatClick: () -> Unit) {
    SimpleToolBar(
        title = stringResource(R.string.profile_promotion_title),
        leadingContent = { _, _ ->
            BackButton(
                onClick = { onBackClick() }
            )
        },
        backgroundColor = MaterialTheme.colors.primary,
        contentColor = MaterialTheme.colors.onPrimary,
    )
}
