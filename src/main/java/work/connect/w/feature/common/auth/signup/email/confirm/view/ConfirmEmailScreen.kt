/*
 * Shows the step that asks the user to confirm their email, and puts a cancel-registration dialog
 * in front of leaving it. ConfirmEmailScreen gets a view model from Koin and sends the header's
 * back click to that view model instead of navigating. HandleViewEffect turns the view model's
 * latest effect into UI: NavigateBack shows the dialog, whose Yes button navigates up and whose No
 * button or dismissal clears the effect. The rest of the layout is static text plus an icon that
 * opens an email app.
 */
package work.connect.w.feature.common.auth.signup.email.confirm.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.navigationBarsWithImePadding
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.compose.koinViewModel
import work.connect.w.R
import work.connect.w.feature.common.auth.signup.widget.Header
import work.connect.w.feature.common.common_ui.widget.ButtonsSkeleton
import work.connect.w.feature.common.common_ui.widget.MessageDialog
import work.connect.w.feature.common.common_ui.widget.BackgroundContainer
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import util.openEmailApp
import app.theme.ColorPalette
import app.navigation2.NavFlowNavigator

@Composable
internal fun ConfirmEmailScreen(
    navController: NavFlowNavigator,
) {
    // koinViewModel scopes the instance to the current owner, so recompositions reuse the same
    // view model and its effect flow.
    val viewModel: ConfirmEmailScreenViewModel = koinViewModel()

    HandleViewEffect(
        viewModel.viewEffect,
        navController
    ) {
        viewModel.clearViewEffect()
    }

    // Back never leaves the screen directly; it only notifies the view model, and any navigation
    // happens later through HandleViewEffect.
    ConfirmEmailLayout(
        onBack = {
            viewModel.displayCancelRegistrationConfirmation()
        },
    )
}

@Composable
fun HandleViewEffect(
    viewEffect: Flow<ConfirmEmailScreenViewModel.ViewEffect>,
    navController: NavFlowNavigator,
    clearViewEffect: () -> Unit,
) {
    // Starting from None means nothing is shown until the flow emits. The dialog stays composed
    // only while the latest collected value is NavigateBack, and it leaves the composition once a
    // different value arrives.
    when (viewEffect.collectAsState(ConfirmEmailScreenViewModel.ViewEffect.None).value) {
        ConfirmEmailScreenViewModel.ViewEffect.None -> {
            // no-op
        }

        ConfirmEmailScreenViewModel.ViewEffect.NavigateBack -> {
            // Confirming navigates up without clearing the effect, while declining calls
            // clearViewEffect so the dialog can be removed.
            CancelConfirmationDialog(
                onConfirm = { navController.navController.navigateUp() },
                onCancel = clearViewEffect
            )
        }
    }
}

@Composable
private fun ConfirmEmailLayout(
    onBack: () -> Unit,
) {
    BackgroundContainer(
        modifier = Modifier
            .navigationBarsWithImePadding()
    ) {
        Header(
            onBackClick = onBack
        )

        StaticTitle()
    }
}

@Composable
private fun StaticTitle() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(R.dimen.medium_margin)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            stringResource(R.string.confirm_your_email_title),
            style = MaterialTheme.typography.h5
        )

        Spacer(Modifier.height(dimensionResource(R.dimen.normal_margin)))

        Text(
            stringResource(R.string.confirm_your_email_message),
            style = MaterialTheme.typography.body1,
            textAlign = TextAlign.Center,
            color = ColorPalette.paletteColor22
        )

        Spacer(Modifier.height(dimensionResource(R.dimen.medium_margin)))

        // The context is read here in composable scope because composition locals cannot be read
        // inside the click lambda.
        val context = LocalContext.current
        // Modifier order matters here: clickable comes before padding, so the tap area includes
        // the 4dp padding, while the clip applies only to the padded inner area.
        Icon(
            painter = painterResource(R.drawable.ic_email_sent),
            contentDescription = "Email sent icon",
            modifier = Modifier
                .clickable {
                    openEmailApp(context)
                }
                .padding(4.dp)
                .clip(MaterialTheme.shapes.small),
            tint = MaterialTheme.colors.primary
        )
    }
}

@Composable
private fun CancelConfirmationDialog(
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
) {
    // Dismissing the dialog outside its buttons is treated the same as No, so both paths go
    // through onCancel. ButtonsSkeleton receives the OK slot first and gives each slot its
    // modifier.
    MessageDialog(
        message = stringResource(id = R.string.cancel_registration_message),
        title = stringResource(id = R.string.cancel_registration_title),
        buttons = {
            ButtonsSkeleton(
                { modifier -> OKButton(onConfirm, modifier) },
                { modifier -> CancelButton(onCancel, modifier) }
            )
        },
        onDismissClick = { onCancel() }
    )
}

@Composable
private fun OKButton(
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // The modifier comes from ButtonsSkeleton and is passed on unchanged, so its layout settings
    // reach the button.
    ButtonWithText(
        text = stringResource(R.string.confirmation_dialog_yes),
        modifier = modifier,
        onClick = onClick
    )
}

@Composable
private fun CancelButton(
    onClick: () -> Unit,
    modifier: Modifier,
) {
    ButtonWithText(
        text = stringResource(R.string.confirmation_dialog_no),
        modifier = modifier,
        onClick = onClick
    )
}
