package work.connect.w.feature.role.specialist.service_settings.ui.view

import androidx.compose.runtime.Composable
import app.navigation2.NavFlowNavigator

/**
 * Delegates to EditServiceScreen without a service, so the shared edit screen handles creation;
 * specialistId may be null here.
 */
@Composable
fun CreateServiceScreen(
    specialistId: String?,
    featureNavigator: NavFlowNavigator,
    onBackClick: () -> Unit
) {
    // The first parameter (the edited service) keeps its default, so a new service is created
    EditServiceScreen(
        subtitle = specialistId,
        featureNavigator = featureNavigator,
        onBackClick = onBackClick
    )
}
