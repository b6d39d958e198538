/*
 * Renders a payment-service picker screen backed by a view model that Koin provides, with the
 * feature nav host passed in as its parameter. The screen collects the view model's
 * account-creation state to choose between an error dialog and the picker. It forwards the view
 * model's navigation flow to the shared navigation handler and opens the URI carried by a
 * ShowMessage view effect. The picker draws the same service list twice, as large icon buttons and
 * as small bar indicators, and both call selectPaymentService. Each item takes its colour from the
 * service's selected flag, and the continue button stays disabled until selectedService emits a
 * non-null value.
 */
package work.connect.w.feature.common.payment.ui.view

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.navigation2.FeatureNavHost
import app.navigation2.NavFlowNavigator
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.theme.ColorPalette
import work.connect.w.R
import work.connect.w.core.base.navigation.handleFeatureNavigation
import work.connect.w.core.base.view.theme.LocalSpacing
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.BackgroundContainer
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import work.connect.w.feature.common.common_ui.widget.error.ErrorDialog
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateContent
import work.connect.w.feature.common.payment.ui.data.SelectPaymentService
import work.connect.w.feature.common.payment.ui.view.viewmodel.SelectPaymentServiceViewModel
import work.connect.w.feature.common.payment.ui.view.viewmodel.SelectPaymentServiceViewModel.ViewEffect
import work.connect.w.feature.common.payment.ui.view.widget.Header
import kotlinx.coroutines.flow.StateFlow

/**
 * navigateBack is used in two places, the header's back action and the error dialog's dismissal,
 * so both leave the screen the same way; navController only receives the view model's navigation
 * flow.
 */
@Composable
fun SelectPaymentServiceScreen(
    navController: NavFlowNavigator,
    createIyzicoAccountFlow: FeatureNavHost,
    navigateBack: () -> Unit
) {
    BackgroundContainer {
        // Koin resolves the view model with the nav host as its definition parameter. The same
        // instance is then handed to every child composable below, so the selection, the services
        // and the account-creation state all come from one source.
        val model: SelectPaymentServiceViewModel = koinViewModel {
            parametersOf(createIyzicoAccountFlow)
        }

        // Because the state is read through a delegated property, each new StateFlow value
        // recomposes this block and AnimatedViewStateContent receives the latest state.
        val accountCreationState by model.accountCreationState.collectAsState()
        handleFeatureNavigation(navController, model.navigationFlow)
        HandleViewEffect(viewEffect = model.viewEffect) { model.clearViewEffect() }

        // The idle and content states both draw the same picker. Only the error state replaces it,
        // and dismissing that dialog leaves the screen through navigateBack rather than returning
        // to the picker.
        AnimatedViewStateContent(
            viewState = accountCreationState,
            errorContent = {
                ErrorDialog(
                    error = it,
                    onDismissClick = { navigateBack() }
                )
            },
            idleContent = {
                Content(model = model, navigateBack = navigateBack)
            },
            content = {
                Content(model = model, navigateBack = navigateBack)
            }
        )
    }
}

@Composable
private fun HandleViewEffect(viewEffect: StateFlow<ViewEffect>, onEffectHandled: () -> Unit) {
    // Reading the state value here makes this composable recompose on every emission, so each new
    // ShowMessage opens its URI once, from an effect keyed on that value, until it is marked handled.
    val state = viewEffect.collectAsState()
    val value = state.value
    // Any other effect value draws nothing and launches nothing.
    if (value is ViewEffect.ShowMessage) {
        val uriHandler = LocalUriHandler.current
        LaunchedEffect(value) {
            // A null message opens no URI but still reaches onEffectHandled, so the effect is
            // cleared either way.
            value.message?.also {
                uriHandler.openUri(it)
            }
            onEffectHandled()
        }
    }
}

@Composable
private fun SelectPaymentServiceContent(
    viewModel: SelectPaymentServiceViewModel,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Title()
        Spacer(modifier = Modifier.height(80.dp))
        // Until servicesState first emits, the selector gets an empty list and both rows render no
        // items.
        PaymentServiceSelector(
            services = viewModel.servicesState.collectAsState(initial = emptyList()).value,
            onSelected = { paymentService -> viewModel.selectPaymentService(paymentService) }
        )
    }
}

@Composable
private fun Title() {
    Text(
        text = stringResource(R.string.select_payment_service_title),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.h2
    )
}

/**
 * This is the only place where the continue action is bound to createAccount.
 */
@Composable
private fun Content(
    model: SelectPaymentServiceViewModel,
    navigateBack: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Header(onBackClick = navigateBack)
        ScreenContent(
            model = model,
            onNextClick = { model.createAccount() }
        )
    }
}

@Composable
private fun ScreenContent(
    model: SelectPaymentServiceViewModel,
    onNextClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(LocalSpacing.current.large)
            .fillMaxWidth()
    ) {
        // weight(2f) is set on the only weighted child of this Column. The selector therefore
        // takes all the height left after the button's natural height, which keeps the button at
        // the bottom.
        SelectPaymentServiceContent(
            viewModel = model,
            modifier = Modifier
                .weight(2f)
                .fillMaxWidth()
        )
        // selectedService is collected with a null start value, so the button begins disabled and
        // is enabled only while the latest emitted selection is non-null.
        val buttonEnabled = model.selectedService.collectAsState(initial = null).value != null
        ButtonWithText(
            text = stringResource(R.string.select_payment_service_button_text),
            modifier = Modifier.fillMaxWidth(),
            enabled = buttonEnabled,
            onClick = { onNextClick() }
        )
    }
}

@Composable
private fun PaymentServiceSelector(
    services: List<SelectPaymentService>,
    onSelected: (SelectPaymentService) -> Unit
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) { // Bigger wrapper
        // Both rows iterate the same list, so for n services there are n buttons and n indicators.
        // Tapping either one passes the same service to onSelected.
        PaymentServiceRow(services = services) {
            PaymentServiceButton(
                service = it
            ) { userRole -> onSelected(userRole) }
        }
        Spacer(modifier = Modifier.height(MaterialTheme.spacing.small))
        PaymentServiceRow(services = services) { userRole ->
            SmallPaymentServiceIndicator(
                service = userRole,
                onSelected = onSelected
            )
        }
    }
}

@Composable
private fun PaymentServiceRow(
    services: List<SelectPaymentService>,
    content: @Composable (SelectPaymentService) -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium),
        verticalAlignment = Alignment.Top,
        content = { services.forEach { content(it) } }
    )
}

@Composable
private fun PaymentServiceButton(
    service: SelectPaymentService,
    onSelected: (SelectPaymentService) -> Unit
) {
    // The button and its indicator animate from the same selected flag, so a selection change
    // moves both toward the highlight colour together.
    val buttonColor = service.animateServiceColor()
    Button(
        onClick = { onSelected.invoke(service) },
        modifier = Modifier
            .width(dimensionResource(R.dimen.role_card_width))
            .height(dimensionResource(R.dimen.role_card_height)),
        shape = MaterialTheme.shapes.medium,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = buttonColor.value
        ),
        content = {
            Box {
                // The icon is sized by the payment icon dimensions and centered in a Box,
                // independent of the larger role card size of the button.
                Image(
                    painter = painterResource(service.icon),
                    contentDescription = "",
                    modifier = Modifier
                        .size(
                            width = dimensionResource(R.dimen.payment_icon_width),
                            height = dimensionResource(R.dimen.payment_icon_height)
                        )
                        .align(Alignment.Center)
                )
            }
        },
    )
}

@Composable
private fun SmallPaymentServiceIndicator(
    service: SelectPaymentService,
    onSelected: (SelectPaymentService) -> Unit
) {
    val indicatorColor = service.animateServiceColor()
    // A Divider is used here as a filled bar whose colour follows the animated selection state.
    Divider(
        modifier = Modifier
            .clip(CircleShape)
            .width(14.dp)
            .height(7.dp) // Smaller box
            .clickable { onSelected(service) }, // Clickable to select payment service
        color = indicatorColor.value
    )
}

@Composable
private fun SelectPaymentService.animateServiceColor(): State<Color> {
    // A selected service targets paletteColor04 and every other service targets the theme's
    // primary colour. animateColorAsState keeps one animation per call site and animates toward
    // the new target whenever selected changes.
    val targetColor =
        if (selected) ColorPalette.paletteColor04
        else MaterialTheme.colors.primary
    return animateColorAsState(targetColor)
}
