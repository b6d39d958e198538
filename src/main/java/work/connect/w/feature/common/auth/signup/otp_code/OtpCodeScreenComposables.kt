/*
 * Provides reusable button content that shows the no_recieved_otp_code_title string in the theme's
 * primary color with button typography.
 */
package work.connect.w.feature.common.auth.signup.otp_code

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import work.connect.w.R

/**
 * Typed as a RowScope extension lambda so it matches the content slot that Material buttons take.
 */
val textButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.no_recieved_otp_code_title),
        color = MaterialTheme.colors.primary,
        style = MaterialTheme.typography.button,
    )
}
