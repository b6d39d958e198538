/*
 * Shows the specialist's enter-info screen by getting a Koin-built default view model seeded with
 * param, then passing it and both navigators to the shared EnterUserInfoScreen, which does the
 * rendering.
 */
package work.connect.w.feature.role.specialist.auth.user.info.ui.view

import androidx.compose.runtime.Composable
import app.navigation2.NavFlowNavigator
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.navigation2.FeatureNavHost
import app.enterinfo.EnterUserInfoDefaultViewModel
import work.connect.w.feature.common.user.info.ui.view.EnterUserInfoScreen
import work.connect.w.feature.common.user.info.ui.view.param.EmailWithCityAndDistrictParam

@Composable
fun EnterSpecialistInfoScreen(
    featureNavigator: NavFlowNavigator,
    termsOfServiceNavFlow: FeatureNavHost,
    param: EmailWithCityAndDistrictParam
) {
    // Unlike EnterCustomerInfoScreen, which asks for the OAuth view model, this requests the
    // default one.
    val viewModel = koinViewModel<EnterUserInfoDefaultViewModel>(
        parameters = { parametersOf(param) }
    )
    EnterUserInfoScreen(
        viewModel = viewModel,
        featureNavigator = featureNavigator,
        termsOfServiceNavFlow = termsOfServiceNavFlow
    )
}
