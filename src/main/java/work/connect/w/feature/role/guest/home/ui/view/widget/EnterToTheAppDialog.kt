/*
 * Shows a dialog that lets a guest choose sign up or sign in, passing each tap to the caller's
 * navigation callback. EnterToTheAppDialog wraps EnterToTheAppDialogContent in a Dialog and Card,
 * and the content stacks the logo, a bold heading and NavigationButtonBlock. An invisible
 * OpenEnvironmentButton sits over the logo and counts taps through MultiClickButton. On the fifth
 * tap it shows EnvironmentSelectorDialog until that dialog is dismissed.
 */
package work.connect.w.feature.role.guest.home.ui.view.widget

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import work.connect.w.feature.common.environment.ui.view.EnvironmentSelectorDialog

@Composable
fun EnterToTheAppDialog(
    goToSignUpScreen: () -> Unit,
    goToSignInScreen: () -> Unit,
    onDismissRequest: () -> Unit = {}
) {
    // A dismiss request only calls onDismissRequest, so the caller must stop composing this dialog
    // to close it.
    Dialog(
        onDismissRequest = { onDismissRequest() }
    ) {
        Card {
            EnterToTheAppDialogContent(
                goToSignUpScreen = goToSignUpScreen,
                goToSignInScreen = goToSignInScreen
            )
        }
    }
}

@Composable
fun EnterToTheAppDialogContent(goToSignUpScreen: () -> Unit, goToSignInScreen: () -> Unit) {
    Column(
        modifier = Modifier
            .padding(MaterialTheme.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // wrapContentSize sizes the Box to the image, so matchParentSize gives the invisible
        // button exactly the logo's bounds. The button is declared after the image, so it sits on
        // top and gets the taps.
        Box(modifier = Modifier.wrapContentSize()) {
            Image(
                painter = painterResource(R.drawable.ic_wconnect_toolbar),
                contentDescription = stringResource(R.string.ic_wconnect)
            )
            // Covers the whole logo so it can open the environment selector
            OpenEnvironmentButton(modifier = Modifier.matchParentSize())
        }
        Text(
            text = stringResource(R.string.log_in_into_the_app),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.body2
        )
        NavigationButtonBlock(
            goToSignUpScreen = goToSignUpScreen,
            goToSignInScreen = goToSignInScreen
        )
    }
}

@Composable
fun MultiClickButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // A hidden button: only every MULTI_CLICK_COUNT-th tap in a row calls onClick.
    var clicks by remember { mutableStateOf(0) }
    Box(modifier = modifier.clickable {
        clicks += 1
        // Taps 1 to 4 only raise the counter. Tap 5 reaches the limit, resets the counter to 0 and
        // calls onClick, so tap 6 starts a new count at 1. The count is remembered across
        // recompositions and has no timeout, so taps spread out over time still add up.
        if (clicks >= MULTI_CLICK_COUNT) {
            clicks = 0
            onClick()
        }
    })
}

/** Taps on the logo that open the environment selector. */
internal const val MULTI_CLICK_COUNT = 5

@Composable
fun NavigationButtonBlock(goToSignUpScreen: () -> Unit, goToSignInScreen: () -> Unit) {
    Column(
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small)
    ) {
        ButtonWithText(
            text = stringResource(R.string.sign_up),
            onClick = { goToSignUpScreen() }
        )
        // This button overrides ButtonWithText's colours with an onSurface background, onPrimary
        // text and a 1 dp primary border, so it looks different from the sign-up button above.
        ButtonWithText(
            text = stringResource(R.string.sign_in),
            contentColor = MaterialTheme.colors.onPrimary,
            backgroundColor = MaterialTheme.colors.onSurface,
            border = BorderStroke(1.dp, MaterialTheme.colors.primary),
            onClick = { goToSignInScreen() }
        )
    }
}

@Composable
fun OpenEnvironmentButton(
    modifier: Modifier = Modifier
) {
    // The flag is local, so the selector opens without the outer dialog's callbacks. Dismissing it
    // clears the flag, and five more taps reopen it.
    var showEnvironment by remember { mutableStateOf(false) }
    MultiClickButton(modifier = modifier) { showEnvironment = true }
    if (showEnvironment) {
        EnvironmentSelectorDialog(
            onDismissRequest = { showEnvironment = false }
        )
    }
}
