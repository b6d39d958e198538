/*
 * Holds one shared composable lambda that shows the show-user-contacts label in on-primary colour
 * and button typography.
 */
package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.view.screens.form

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import work.connect.w.R

/**
 * Typed as a RowScope extension so it fits any content slot of type RowScope.() -> Unit.
 */
internal val showUserContactsLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.show_user_contacts),
        color = MaterialTheme.colors.onPrimary,
        style = MaterialTheme.typography.button
    )
}
