/*
 * Supplies RowScope composable content that shows one Text with the R.string.ok resource, for any
 * slot that runs in a RowScope.
 */
package work.connect.w.feature.common.auth.password.recovery.ui.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import work.connect.w.R

internal val enterEmailScreenContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.ok)
    )
}
