/*
 * Builds the specialist balance screen by passing the shared BalanceScreen its navigation hosts
 * and two slot lambdas: one renders SpecialistWalletScreen and the other renders Toolbar, using
 * values that BalanceScreen supplies. The toolbar's plus button appears only when visibility is
 * true and exactly one payment service has finished onboarding.
 */
package work.connect.w.feature.role.specialist.payment.ui.view

import androidx.compose.foundation.Image
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.navigation2.FeatureNavHost
import app.navigation2.NavFlowNavigator
import payment.WalletsOnboarding
import work.connect.w.R
import work.connect.w.feature.common.common_ui.widget.BackButton
import work.connect.w.feature.common.common_ui.widget.toolbar.SimpleToolBar
import work.connect.w.feature.common.payment.ui.view.BalanceScreen

@Composable
fun SpecialistBalanceScreen(
    navController: NavFlowNavigator,
    createStripeWalletFlow: FeatureNavHost,
    createIyzicoWalletFlow: FeatureNavHost,
    onBackPressed: () -> Unit,
    onSelectPaymentService: () -> Unit,
) {
    // Arguments are positional, so their order must match BalanceScreen's parameters;
    // onSelectPaymentService is passed straight through, while onBackPressed reaches only the
    // toolbar lambda.
    BalanceScreen(
        navController,
        createStripeWalletFlow,
        createIyzicoWalletFlow,
        onSelectPaymentService,
        { walletsOnboarding, refreshBalance ->
            SpecialistWalletScreen(walletsOnboarding, refreshBalance)
        },
        { walletsOnboarding, visibility, createNotExistedWallet ->
            Toolbar(walletsOnboarding, visibility, onBackPressed, createNotExistedWallet)
        }
    )
}

@Composable
fun Toolbar(
    walletsOnboardingCheckList: WalletsOnboarding,
    visibility: Boolean,
    onBackPressed: () -> Unit,
    onSelectPaymentService: () -> Unit,
) {
    SimpleToolBar(
        title = stringResource(id = R.string.balance_title),
        leadingContent = { _, _ -> BackButton { onBackPressed() } },
        trailingContent = { _, modifier ->
            if (visibility) {
                // For example, Stripe finished with Iyzico unfinished shows the button. Both
                // finished, or neither, hides it.
                val isIyzicoOnboarding = walletsOnboardingCheckList.iyzicoOnboardingIsFinished
                val isStripeOnboarding = walletsOnboardingCheckList.stripeOnboardingIsFinished

                // Offer adding a wallet only while exactly one payment service is onboarded
                if ((!isIyzicoOnboarding && isStripeOnboarding) || (!isStripeOnboarding && isIyzicoOnboarding)) {
                    // In SpecialistBalanceScreen this callback is the createNotExistedWallet value
                    // from BalanceScreen, not that screen's own onSelectPaymentService.
                    IconButton(onClick = { onSelectPaymentService() }, modifier = modifier) {
                        Image(painterResource(R.drawable.ic_plus), null)
                    }
                }
            }
        },
        backgroundColor = MaterialTheme.colors.primary,
        contentColor = MaterialTheme.colors.onPrimary
    )
}
