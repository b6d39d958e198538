/*
 * Builds the customer balance screen by reusing the shared BalanceScreen: CustomerWalletScreen
 * fills its wallet slot, and a titled toolbar whose back button calls onBackPressed fills its
 * toolbar slot.
 */
package work.connect.w.feature.common.customer.payment.ui.view

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.navigation2.NavFlowNavigator
import work.connect.w.R
import work.connect.w.feature.common.common_ui.widget.BackButton
import work.connect.w.feature.common.common_ui.widget.toolbar.SimpleToolBar
import work.connect.w.feature.common.payment.ui.view.BalanceScreen

@Composable
fun CustomerBalanceScreen(
    navController: NavFlowNavigator,
    onBackPressed: () -> Unit,
    onSelectPaymentService: () -> Unit,
) {
    // The slot lambdas ignore the arguments BalanceScreen passes in, so the wallet and toolbar
    // content never change with them.
    BalanceScreen(
        navController,
        null,
        null,
        onSelectPaymentService = onSelectPaymentService,
        walletScreen = { _, _ ->
            CustomerWalletScreen()
        },
        toolBar = { _, _, _ ->
            Toolbar(onBackPressed)
        }
    )
}
@Composable
fun Toolbar(onBackPressed: () -> Unit){
    // The colors come from the current MaterialTheme, so the toolbar blends with the screen
    // background.
    SimpleToolBar(title = stringResource(R.string.balance_title),
        backgroundColor = MaterialTheme.colors.background,
        contentColor = MaterialTheme.colors.onBackground,
        leadingContent = { _, _ -> BackButton(onClick = { onBackPressed() }) }
    )
}
