/*
 * Picks what the wallet tab shows from the onboarding state. Once Stripe or Iyzico onboarding is
 * finished, it shows the supplied wallet content; otherwise it shows a placeholder with an
 * add-wallet button. The caller owns all navigation through the passed lambdas, and the button's
 * action depends on whether a payment service is being selected.
 */
package work.connect.w.feature.common.payment.ui.view.tab.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.theme.ColorPalette
import payment.WalletsOnboarding
import androidx.compose.material.MaterialTheme
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import work.connect.w.feature.common.common_ui.widget.empty.state.EmptyListPlaceHolder

@Composable
fun NoWalletContent(onClick: () -> Unit) {
    // Both children set their own align, so the TopStart default never positions them: the message
    // sits in the center and the button at the bottom center.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = dimensionResource(R.dimen.top_padding_of_content))
            .background(ColorPalette.paletteColor11),
        contentAlignment = Alignment.TopStart,
    ) {
        EmptyListPlaceHolder(
            modifier = Modifier
                .padding(MaterialTheme.spacing.medium)
                .align(Alignment.Center),
            text = stringResource(id = R.string.no_wallet_placeholder_title),
        )
        ButtonWithText(
            stringResource(R.string.add_wallet),
            modifier = Modifier
                .padding(MaterialTheme.spacing.medium)
                .align(Alignment.BottomCenter),
            onClick = onClick,
        )
    }

}

@Composable
fun WalletScreen(
    walletsOnboarding: WalletsOnboarding,
    isSelectingService: Boolean,
    onSelectPaymentService: () -> Unit,
    openCreateIyzicoWalletScreen: () -> Unit,
    walletScreen: @Composable () -> Unit,
) {
    // Recomputed on each recomposition: while selecting a service the button reports the
    // selection, otherwise it opens Iyzico wallet creation.
    val onClick =
        if (isSelectingService) {
            onSelectPaymentService
        } else {
            openCreateIyzicoWalletScreen
        }
    when {
        // Either finished onboarding is enough to show the wallet content. Because of this branch
        // order, the later branches only ever see states where both onboardings are unfinished,
        // and this one catches all of them.
        walletsOnboarding.stripeOnboardingIsFinished || walletsOnboarding.iyzicoOnboardingIsFinished ->
            walletScreen()

        !walletsOnboarding.iyzicoOnboardingIsFinished ->
            NoWalletContent(onClick = onClick)

        !isSelectingService && !walletsOnboarding.iyzicoOnboardingIsFinished ->
            walletScreen()

        else ->
            NoWalletContent(onClick = onClick)
    }
}
