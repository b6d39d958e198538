/*
 * Builds the profile settings screen in Compose: a header with a back button and centred title, a
 * divider, and the matched ProfileSettings entries shown as full-width buttons. SettingsScreen
 * forwards to SettingsScreenContent. SettingsScreenContent gets SettingsScreenViewModel through
 * Koin and watches two of its flows. logoutResult, an Outcome<Unit>, is handed to
 * AnimatedViewStateContent, which wraps the button list. logoutEvent is watched by
 * HandleViewEffect. A regular entry's button runs that entry's own action, while the log-out
 * button clears the activity intent and calls viewModel.logout(). When logoutEvent becomes
 * Destination.Placeholder, HandleViewEffect sets it back to Default and then calls the caller's
 * logout callback.
 */
package work.connect.w.feature.common.profile.profile.info.ui.info

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.statusBarsPadding
import app.navigation.route.Destination
import kotlinx.coroutines.flow.StateFlow
import org.koin.androidx.compose.koinViewModel
import app.theme.ColorPalette
import app.result.Outcome
import work.connect.w.core.base.util.extenstions.clearActivityIntent
import work.connect.w.feature.common.common_ui.widget.BackButton
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import work.connect.w.feature.common.common_ui.widget.toolbarAndContentDivider.ToolbarDivider
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateContent
import work.connect.w.feature.common.profile.profile.info.ui.info.viewmodel.SettingsScreenViewModel
import work.connect.feature.common.profile.profile.info.ui.info.data.settings.ProfileSettings
import work.connect.w.core.base.view.theme.spacing

/**
 * Public entry point that only forwards its arguments to SettingsScreenContent; onBackClick is
 * passed on under the name onBackPress.
 */
@Composable
fun SettingsScreen(
    profileSettings: List<ProfileSettings>,
    onBackClick: () -> Unit,
    logout: () -> Unit
) {
    SettingsScreenContent(
        profileSettings = profileSettings,
        onBackPress = onBackClick,
        logout = logout
    )
}

/**
 * Lays out the header, divider and settings list in one Column, and connects the view model's
 * logout flows to the list and to the caller's logout callback.
 */
@Composable
fun SettingsScreenContent(
    profileSettings: List<ProfileSettings>,
    onBackPress: () -> Unit,
    logout: () -> Unit
) {
    // statusBarsPadding from accompanist insets adds top padding equal to the status bar height,
    // so the header is not drawn under the status bar.
    val modifier: Modifier = Modifier.statusBarsPadding()

    Column(
        modifier = modifier
    ) {
        // The lambda wraps onBackPress, so each back tap calls the caller's handler with no
        // arguments.
        Header(
            text = stringResource(id = work.connect.w.R.string.settings),
            onBackClick = { onBackPress() }
        )
        ToolbarDivider(
            modifier = Modifier.padding(top = MaterialTheme.spacing.small)
        )
        // koinViewModel resolves the view model from the current ViewModelStoreOwner, so
        // recompositions get the same instance and its flows keep their state.
        val viewModel: SettingsScreenViewModel = koinViewModel()
        // collectAsState turns logoutResult into Compose state; reading savedMassage.value below
        // subscribes this composable, so each new Outcome recomposes the list wrapper.
        val savedMassage = viewModel.logoutResult.collectAsState()

        // The view model's logoutEvent is passed positionally as the effect parameter;
        // HandleViewEffect also writes back to viewModel.logoutEvent, so both must refer to the
        // same flow for the reset to stop the callback.
        HandleViewEffect(
            viewModel = viewModel,
            viewModel.logoutEvent,
            logout = logout
        )

        // The current logout Outcome becomes the view state of the list, and the view model is
        // passed down so the log-out button can call it directly.
        SettingsItem(
            profileSettings = profileSettings,
            viewState = savedMassage.value,
            viewModel = viewModel,
        )
    }
}

/**
 * The title is aligned to the centre of the full-width Box, not the space left after the back
 * button, so it stays centred on the screen whatever the button's width.
 */
@Composable
fun Header(
    modifier: Modifier = Modifier,
    text: String,
    onBackClick: () -> Unit
) {
    Box(
        modifier = modifier.fillMaxWidth()
    ) {
        BackButton(
            modifier = Modifier.align(Alignment.CenterStart),
            onClick = onBackClick
        )
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = text,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h4
        )
    }

}

/**
 * Renders one ButtonWithText for each matched entry, in list order, inside
 * AnimatedViewStateContent driven by viewState. Every branch except Divider uses the same colours,
 * border, arrow icon and start alignment; they differ only in label and action.
 */
@Composable
fun SettingsItem(
    profileSettings: List<ProfileSettings>,
    viewState: Outcome<Unit>,
    viewModel: SettingsScreenViewModel,
) {
    AnimatedViewStateContent(
        viewState = viewState,
        modifier = Modifier.fillMaxSize()
    ) {
        // LocalContext is read here in composable scope because the onClick lambdas are not
        // composable and cannot read CompositionLocals; the log-out click uses this captured
        // context.
        val context = LocalContext.current
        // spacedBy puts a small gap only between buttons, so an empty profileSettings list leaves
        // just the padded background.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(ColorPalette.paletteColor11)
                .padding(all = MaterialTheme.spacing.medium),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small)
        ) {
            // Iteration order of profileSettings is the on-screen order; a duplicate entry yields
            // a duplicate button.
            profileSettings.forEach {
                when (it) {
                    is ProfileSettings.Balance -> {
                        // The click calls the entry's own action lambda, so navigation for Balance
                        // and the other regular entries comes from whoever built the list, not
                        // from this screen.
                        ButtonWithText(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(id = work.connect.w.R.string.balance),
                            contentDescription = stringResource(id = work.connect.w.R.string.iconDescription),
                            iconResId = work.connect.w.R.drawable.ic_arrow_right,
                            backgroundColor = MaterialTheme.colors.primary,
                            border = BorderStroke(1.dp, ColorPalette.paletteColor14),
                            tint = MaterialTheme.colors.secondary,
                            textAlign = TextAlign.Start,
                            onClick = { it.action() }
                        )
                    }

                    is ProfileSettings.Language -> {
                        ButtonWithText(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(id = work.connect.w.R.string.language),
                            contentDescription = stringResource(id = work.connect.w.R.string.iconDescription),
                            iconResId = work.connect.w.R.drawable.ic_arrow_right,
                            backgroundColor = MaterialTheme.colors.primary,
                            border = BorderStroke(1.dp, ColorPalette.paletteColor14),
                            tint = MaterialTheme.colors.secondary,
                            textAlign = TextAlign.Start,
                            onClick = { it.action() }
                        )
                    }

                    is ProfileSettings.PrivacyPolicy -> {
                        // The PrivacyPolicy entry is labelled with the term_and_conditions string
                        // resource.
                        ButtonWithText(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(id = work.connect.w.R.string.term_and_conditions),
                            contentDescription = stringResource(id = work.connect.w.R.string.iconDescription),
                            iconResId = work.connect.w.R.drawable.ic_arrow_right,
                            backgroundColor = MaterialTheme.colors.primary,
                            border = BorderStroke(1.dp, ColorPalette.paletteColor14),
                            tint = MaterialTheme.colors.secondary,
                            textAlign = TextAlign.Start,
                            onClick = { it.action() }
                        )
                    }

                    is ProfileSettings.SpecialistServices -> {
                        ButtonWithText(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(id = work.connect.w.R.string.specialist_service_settings),
                            contentDescription = stringResource(id = work.connect.w.R.string.iconDescription),
                            iconResId = work.connect.w.R.drawable.ic_arrow_right,
                            backgroundColor = MaterialTheme.colors.primary,
                            border = BorderStroke(1.dp, ColorPalette.paletteColor14),
                            tint = MaterialTheme.colors.secondary,
                            textAlign = TextAlign.Start,
                            onClick = { it.action() }
                        )
                    }

                    is ProfileSettings.ProfilePromotion -> {
                        ButtonWithText(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(id = work.connect.w.R.string.profile_promotion_settings),
                            contentDescription = stringResource(id = work.connect.w.R.string.iconDescription),
                            iconResId = work.connect.w.R.drawable.ic_arrow_right,
                            backgroundColor = MaterialTheme.colors.primary,
                            border = BorderStroke(1.dp, ColorPalette.paletteColor14),
                            tint = MaterialTheme.colors.secondary,
                            textAlign = TextAlign.Start,
                            onClick = { it.action() }
                        )
                    }

                    is ProfileSettings.SupportChat -> {
                        ButtonWithText(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(id = work.connect.w.R.string.support_chat),
                            contentDescription = stringResource(id = work.connect.w.R.string.iconDescription),
                            iconResId = work.connect.w.R.drawable.ic_arrow_right,
                            backgroundColor = MaterialTheme.colors.primary,
                            border = BorderStroke(1.dp, ColorPalette.paletteColor14),
                            tint = MaterialTheme.colors.secondary,
                            textAlign = TextAlign.Start,
                            onClick = { it.action() }
                        )
                    }

                    is ProfileSettings.ProfileNotifications -> {
                        ButtonWithText(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(id = work.connect.w.R.string.notifications),
                            contentDescription = stringResource(id = work.connect.w.R.string.iconDescription),
                            iconResId = work.connect.w.R.drawable.ic_arrow_right,
                            backgroundColor = MaterialTheme.colors.primary,
                            border = BorderStroke(1.dp, ColorPalette.paletteColor14),
                            tint = MaterialTheme.colors.secondary,
                            textAlign = TextAlign.Start,
                            onClick = { it.action() }
                        )
                    }

                    is ProfileSettings.ProfileFAQ -> {
                        ButtonWithText(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(id = work.connect.w.R.string.FAQ),
                            contentDescription = stringResource(id = work.connect.w.R.string.iconDescription),
                            iconResId = work.connect.w.R.drawable.ic_arrow_right,
                            backgroundColor = MaterialTheme.colors.primary,
                            border = BorderStroke(1.dp, ColorPalette.paletteColor14),
                            tint = MaterialTheme.colors.secondary,
                            textAlign = TextAlign.Start,
                            onClick = { it.action() }
                        )
                    }
                    is ProfileSettings.Divider -> {
                        // A Divider entry is rendered as the log-out button, with no icon or
                        // content description. Its click clears the activity intent through the
                        // captured context and then calls viewModel.logout(), whose result later
                        // arrives through logoutResult and logoutEvent.
                        ButtonWithText(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(id = work.connect.w.R.string.log_out),
                            backgroundColor = MaterialTheme.colors.primary,
                            border = BorderStroke(1.dp, ColorPalette.paletteColor14),
                            tint = MaterialTheme.colors.secondary,
                            textAlign = TextAlign.Start,
                            onClick = {
                                context.clearActivityIntent()
                                viewModel.logout()
                            }
                        )
                    }
                }
            }
        }
    }

}

/**
 * Runs the caller's logout callback once, in response to a one-off signal held in a
 * StateFlow<Destination>, and returns that flow to its idle value afterwards.
 */
@Composable
fun HandleViewEffect(
    viewModel: SettingsScreenViewModel,
    effect: StateFlow<Destination>,
    logout: () -> Unit,
) {
    // The by delegate reads the collected state's value, so every new Destination emitted by
    // effect recomposes this function and re-evaluates the when.
    val sideEffect by effect.collectAsState()

    when (sideEffect) {
        // Default is the idle value: nothing happens, and this is the state the flow is put back
        // into after a logout.
        Destination.Default -> {}

        // Placeholder is the value that triggers the caller's logout callback.
        Destination.Placeholder -> {
            // Reset the effect so the logout callback runs only once.
            viewModel.logoutEvent.value = Destination.Default
            // The callback runs after the reset, so even if it leaves the screen, the flow is
            // already back at Default.
            logout.invoke()
        }
    }
}
