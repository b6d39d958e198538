package work.connect.w.feature.role.specialist.service_settings.ui.view.widget

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import work.connect.w.R

/**
 * The add action of the services toolbar: the plus icon, announced by the toolbar button itself.
 */
internal val servicesToolbarAddIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_add),
        contentDescription = null,
    )
}
