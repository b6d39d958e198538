/*
 * Builds a Compose screen where the user fills in six text fields and submits them through a
 * Koin-provided view model to create a wallet account. The top-level composable collects the
 * model's accountState and passes it to AnimatedViewStateContent, which picks a slot. The error
 * slot shows a dialog, and dismissing it resets the state to Idle. The loading slot is the form
 * itself. The content slot shows a success toast and then leaves for the balance screen. The
 * form's fields read and write the holders in model.iyzicoState, and the Save button follows the
 * model's isSubmitEnabled flow.
 */
package work.connect.w.feature.common.payment.ui.view

import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavHostController
import androidx.navigation.navOptions
import org.koin.androidx.compose.koinViewModel
import app.result.Outcome.Idle
import work.connect.w.R
import work.connect.w.core.base.navigation.handleNavigation
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.core.base.view.widget.FieldState
import work.connect.w.core.base.view.widget.ValidationFieldWidget
import work.connect.w.feature.common.common_ui.widget.BackButton
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import work.connect.w.feature.common.common_ui.widget.error.ErrorDialog
import work.connect.w.feature.common.common_ui.widget.toolbar.SimpleToolBar
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateContent
import work.connect.w.feature.common.payment.ui.view.viewmodel.CreateIyzicoAccountScreenViewModel

@Composable
fun CreateIyzicoAccountScreen(
    navController: NavHostController,
    onBackClick: () -> Unit,
    goToBalanceScreen: () -> Unit
) {
    val model = koinViewModel<CreateIyzicoAccountScreenViewModel>()
    val uiState by model.accountState.collectAsState()
    // Forwards the model's navigationCommands to navController, passing an empty NavOptions built
    // by navOptions { } as popUpToRoute.
    handleNavigation(navController, model.navigationCommands, popUpToRoute = navOptions { })

    // The form is passed as loadingContent, so whichever states AnimatedViewStateContent treats as
    // loading show the form rather than a spinner.
    AnimatedViewStateContent(
        viewState = uiState,
        errorContent = { errorInfo -> ErrorDialog(errorInfo) { model.mutableAccountState.value = Idle } },
        loadingContent = { CreateIyzicoAccountScreenScaffold(model, onBackClick) },
        content = {
            val context = LocalContext.current
            val message = stringResource(R.string.wallet_successfully_created)
            LaunchedEffect(model) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                goToBalanceScreen.invoke()
            }
        }
    )
}

/**
 * Passes the same onBackClick to the toolbar and the form, so the back arrow and the Cancel button
 * act alike.
 */
@Composable
fun CreateIyzicoAccountScreenScaffold(
    viewModel: CreateIyzicoAccountScreenViewModel,
    onBackClick: () -> Unit
) {
    Scaffold(
        topBar = { Toolbar(onBackClick) },
        content = { CreateIyzicoAccountScreenContent(viewModel, onBackClick) }
    )
}

/**
 * The leading slot ignores both of its lambda parameters and always shows a BackButton.
 */
@Composable
fun Toolbar(
    onBackClick: () -> Unit
) = SimpleToolBar(
    title = stringResource(id = R.string.add_wallet),
    leadingContent = { _, _ -> BackButton { onBackClick() } },
    backgroundColor = MaterialTheme.colors.surface,
    contentColor = MaterialTheme.colors.onSurface
)

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CreateIyzicoAccountScreenContent(
    model: CreateIyzicoAccountScreenViewModel,
    onBackClick: () -> Unit
) {
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        // The field states are read from this local, but each onTextChanged callback writes back
        // through model.iyzicoState.
        val iyzicoState = model.iyzicoState
        val isSubmitEnabled by model.isSubmitEnabled.collectAsState()
        // The controller may be null, so every IME action hides the keyboard only when a
        // controller exists, and otherwise does nothing.
        val keyboardController = LocalSoftwareKeyboardController.current

        IyzicoLogo()

        // Each FieldState takes the holder's observable state and two string resources. The list
        // order sets the on-screen order: tax office, legal company title, address.
        listOf(
            FieldState(
                iyzicoState.taxOffice.state,
                stringResource(id = R.string.tax_office),
                stringResource(id = R.string.your_tax_office),
                onTextChanged = { model.iyzicoState.taxOffice.setText(it) },
                onImeClicked = { keyboardController?.hide() }
            ),
            FieldState(
                iyzicoState.legalCompanyTitle.state,
                stringResource(id = R.string.legal_company_title),
                stringResource(id = R.string.your_legal_company_title),
                onTextChanged = { model.iyzicoState.legalCompanyTitle.setText(it) },
                onImeClicked = { keyboardController?.hide() }
            ),
            FieldState(
                iyzicoState.address.state,
                stringResource(id = R.string.address_title),
                stringResource(id = R.string.your_address_title),
                onTextChanged = { model.iyzicoState.address.setText(it) },
                onImeClicked = { keyboardController?.hide() }
            )
        ).forEach { ValidationFieldContainer(it) }

        // The second group of fields follows the first in the same column: GSM number, IBAN,
        // identity number.
        listOf(
            FieldState(
                iyzicoState.gsmNumber.state,
                stringResource(id = R.string.gsm_number),
                stringResource(id = R.string.your_gsm_number),
                onTextChanged = { model.iyzicoState.gsmNumber.setText(it) },
                onImeClicked = { keyboardController?.hide() }
            ),
            FieldState(
                iyzicoState.iban.state,
                stringResource(id = R.string.iban),
                stringResource(id = R.string.your_iban),
                onTextChanged = { model.iyzicoState.iban.setText(it) },
                onImeClicked = { keyboardController?.hide() }
            ),
            FieldState(
                iyzicoState.identityNumber.state,
                stringResource(id = R.string.identity_number),
                stringResource(id = R.string.your_identity_number),
                onTextChanged = { model.iyzicoState.identityNumber.setText(it) },
                onImeClicked = { keyboardController?.hide() }
            )
        ).forEach { ValidationFieldContainer(it, 3) }

        // The trailing lambda binds to onSaveClick, so Save calls createIyzicoAccount on the
        // model, whose result then flows back through accountState.
        EditButtons(
            isSubmitEnabled,
            onBackClick
        ) { model.createIyzicoAccount() }
    }
}

/**
 * Wraps each field widget in medium horizontal padding so that all fields line up with the buttons
 * below.
 */
@Composable
fun ValidationFieldContainer(
    fieldState: FieldState,
    tintAlpha: Int = 1
) {
    Box(modifier = Modifier.padding(horizontal = MaterialTheme.spacing.medium)) {
        ValidationFieldWidget(field = fieldState)
    }
}

/**
 * A full-width logo with medium vertical spacing, shown above the fields.
 */
@Composable
fun IyzicoLogo() = Image(
    painter = painterResource(id = R.drawable.ic_iyzico_logo),
    contentDescription = stringResource(id = R.string.iyzico_logo),
    modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = MaterialTheme.spacing.medium)
)

/**
 * Stacks Cancel above Save with small spacers before, between and after. Cancel is always enabled,
 * while Save is clickable only while isSubmitEnabled is true.
 */
@Composable
fun EditButtons(
    isSubmitEnabled: Boolean,
    onBackClick: () -> Unit, onSaveClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(horizontal = MaterialTheme.spacing.medium)
    ) {
        Spacer(modifier = Modifier.height(MaterialTheme.spacing.small))
        ButtonWithText(
            text = stringResource(id = R.string.cancel),
            modifier = Modifier.fillMaxWidth(),
            backgroundColor = MaterialTheme.colors.onSecondary,
            contentColor = MaterialTheme.colors.onSurface,
            border = BorderStroke(dimensionResource(id = R.dimen.button_border), MaterialTheme.colors.primary)
        ) {
            onBackClick()
        }
        Spacer(modifier = Modifier.height(MaterialTheme.spacing.small))
        ButtonWithText(
            text = stringResource(id = R.string.save),
            modifier = Modifier.fillMaxWidth(),
            enabled = isSubmitEnabled,
            backgroundColor = MaterialTheme.colors.primary,
            contentColor = MaterialTheme.colors.onPrimary
        ) {
            onSaveClick()
        }
        Spacer(modifier = Modifier.height(MaterialTheme.spacing.small))
    }
}
