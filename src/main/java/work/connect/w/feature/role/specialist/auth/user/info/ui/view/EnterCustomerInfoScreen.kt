package work.connect.w.feature.role.specialist.auth.user.info.ui.view

import androidx.compose.runtime.Composable
import app.navigation2.NavFlowNavigator
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.navigation2.FeatureNavHost
import app.enterinfo.EnterUserInfoOAuthViewModel
import work.connect.w.feature.common.user.info.ui.view.EnterUserInfoScreen
import work.connect.w.feature.common.user.info.ui.view.param.EmailWithCityAndDistrictParam

/**
 * Same screen as EnterSpecialistInfoScreen except for the view model type: this one resolves
 * EnterUserInfoOAuthViewModel, so the shared EnterUserInfoScreen runs the OAuth variant.
 */
@Composable
fun EnterCustomerInfoScreen(
    featureNavigator: NavFlowNavigator,
    termsOfServiceNavFlow: FeatureNavHost,
    param: EmailWithCityAndDistrictParam
) {
    // The parameters lambda is what hands param to Koin when it builds the view model;
    // koinViewModel keeps the instance for the screen's owner, so a later param does not rebuild
    // it.
    val viewModel = koinViewModel<EnterUserInfoOAuthViewModel>(
        parameters = { parametersOf(param) }
    )
    EnterUserInfoScreen(
        viewModel = viewModel,
        featureNavigator = featureNavigator,
        termsOfServiceNavFlow = termsOfServiceNavFlow
    )
}
