package work.connect.w.feature.role.specialist.promotion.ui.view.widget

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.theme.ColorPalette
import theme.AppTheme
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing

/**
 * Composable lambda passed as a header's leading icon. The description is null so screen readers
 * skip it, and the end padding keeps a small gap before the following content.
 */
val headerIconLambda = @Composable {
    Icon(
        painter = painterResource(id = R.drawable.ic_icon_search),
        contentDescription = null, tint = ColorPalette.iconTint,
        modifier = Modifier.padding(end = AppTheme.spacing.small))
}
