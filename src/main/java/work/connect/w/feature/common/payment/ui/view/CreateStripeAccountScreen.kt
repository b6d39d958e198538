/*
 * Shows a screen that asks the user to create a Stripe account and links it to a
 * CreateStripeAccountScreenViewModel obtained from Koin. CreateStripeAccountScreen collects the
 * view model's createState and passes it to AnimatedViewStateContent, which picks the error
 * dialog, the idle content or the content slot. The button in the idle content calls
 * createStripeAccount. Separately, HandleViewEffect watches the effect flow; on ShowError it opens
 * the message as a URI and then runs its callback, which here clears the effect. The content
 * composables only lay out images, text and the button, and hold no state of their own.
 */
package work.connect.w.feature.common.payment.ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import kotlinx.coroutines.flow.StateFlow
import org.koin.androidx.compose.koinViewModel
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import work.connect.w.feature.common.common_ui.widget.error.ErrorDialog
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateContent
import work.connect.w.feature.common.payment.ui.view.viewmodel.CreateStripeAccountScreenViewModel
import work.connect.w.feature.common.payment.ui.view.widget.Header

@Composable
fun CreateStripeAccountScreen(
    onBackClick: () -> Unit
) {
    // koinViewModel scopes the instance to the current ViewModelStoreOwner, so the view model and
    // its flows survive recomposition.
    val viewModel = koinViewModel<CreateStripeAccountScreenViewModel>()
    val createState by viewModel.createState.collectAsState()
    val effect = viewModel.effect

    // The callback given here resets the effect through the view model once HandleViewEffect has
    // acted on it.
    HandleViewEffect(effect) { viewModel.clearViewEffect() }

    // The error dialog's dismiss leaves the screen through onBackClick instead of returning to the
    // idle content.
    AnimatedViewStateContent(
        viewState = createState,
        errorContent = { error ->
            ErrorDialog(
                error = error,
                onDismissClick = { onBackClick() }
            )
        },
        idleContent = {
            CreateStripeAccountContent(
                onBackClick = onBackClick,
                onCreateStripeAccount = { viewModel.createStripeAccount() }
            )
        },
        content = { viewModel.clearViewState() }
    )
}

@Composable
internal fun HandleViewEffect(
    effect: StateFlow<CreateStripeAccountScreenViewModel.Effect>,
    onBackClick: () -> Unit
) {
    val viewEffect = effect.collectAsState().value
    when (viewEffect) {
        is CreateStripeAccountScreenViewModel.Effect.ShowError -> {
            // The handler is read here because composition locals can only be read during
            // composition, not inside the LaunchedEffect coroutine.
            val uriHandler = LocalUriHandler.current
            // Keyed on the effect value, so the block runs once for each new ShowError and is not
            // restarted by recompositions that see the same value.
            LaunchedEffect(viewEffect) {
                // The message is opened as a URI only when it is non-null; the callback after it
                // runs in both cases.
                viewEffect.message?.let { uriHandler.openUri(it) }
                onBackClick()
            }
        }

        else -> {
            // Nothing
        }
    }
}

@Composable
fun CreateStripeAccountContent(
    onBackClick: () -> Unit,
    onCreateStripeAccount: () -> Unit
) {
    // Children draw in order, so the blackout image covers the background image, and the header,
    // info column and button draw over both.
    Box(
        modifier = Modifier.wrapContentSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(id = R.drawable.stripe_screen_background),
            contentDescription = stringResource(id = R.string.ic_stripe_screen_background),
            contentScale = ContentScale.FillBounds,
            modifier = Modifier.fillMaxSize()
        )
        Image(
            painter = painterResource(id = R.drawable.stripe_background_blackout),
            contentDescription = stringResource(id = R.string.ic_stripe_background_blackout),
            contentScale = ContentScale.FillBounds,
            modifier = Modifier.fillMaxSize()
        )
        Header(
            modifier = Modifier.align(Alignment.TopStart),
            onBackClick = onBackClick
        )
        StripeInfoContent(
            modifier = Modifier.align(Alignment.Center)
        )

        // Pinned to the bottom of the Box with medium padding on every side; a click only forwards
        // to onCreateStripeAccount.
        ButtonWithText(
            text = stringResource(id = R.string.create_stripe_account),
            modifier = Modifier
                .fillMaxWidth()
                .padding(MaterialTheme.spacing.medium)
                .align(Alignment.BottomCenter),
            onClick = { onCreateStripeAccount() }
        )
    }
}

@Composable
fun StripeInfoContent(modifier: Modifier) {
    // The caller's modifier comes first so its Center alignment in the Box is kept, and large
    // spacing separates the icon from the centred text.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.large),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_stripe_title),
            contentDescription = stringResource(id = R.string.ic_stripe_title),
            tint = MaterialTheme.colors.onPrimary
        )
        Text(
            text = stringResource(id = R.string.stripe_information),
            style = MaterialTheme.typography.body1,
            color = MaterialTheme.colors.onPrimary,
            textAlign = TextAlign.Center
        )
    }
}
