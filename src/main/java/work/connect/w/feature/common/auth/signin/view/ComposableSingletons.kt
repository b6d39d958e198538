/*
 * Supplies a fixed row-content lambda that shows the localized forgot-password label as
 * button-styled text in the theme's primary color.
 */
package work.connect.w.feature.common.auth.signin.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import work.connect.w.R

/**
 * As a top-level value, one lambda instance is shared by every caller, and it can only run where a
 * RowScope receiver is available.
 */
public val forgotPasswordContent: @Composable() RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.forgot_password), color = MaterialTheme.colors.primary, style = MaterialTheme.typography.button)
}
