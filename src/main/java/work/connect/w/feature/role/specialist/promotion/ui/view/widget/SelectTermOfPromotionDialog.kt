package work.connect.w.feature.role.specialist.promotion.ui.view.widget

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import work.connect.w.R

/**
 * Close icon for the promotion term dialog. Unlike the header icon, it carries a localized content
 * description, so it stays announced to accessibility services.
 */
val closeIconLambda = @Composable {
    Icon(
        painter = painterResource(R.drawable.ic_close),
        contentDescription = stringResource(R.string.ic_close_description)
    )
}
