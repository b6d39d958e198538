/*
 * Shows a customer's profile and lets the user edit it, using a ProfileScreenViewModel obtained
 * from Koin. ProfileScreen builds the view model, Content picks what to draw from the view state,
 * and ProfileScaffold places ProfileHeader above a scrolling form. Each form field reads a flow or
 * state holder in the view model's CustomerState and writes changes straight back to it. The view
 * model's loading flag acts as the edit mode: the header's edit button sets it, and Save, Decline
 * and the system back button clear it, while fields, password inputs and the save buttons are
 * shown or enabled only while it is set. HandleViewEffect renders the view model's one-off effects
 * as dialogs, toasts or pickers, and most of them stay on screen until clearViewEffect is called.
 */
package work.connect.w.feature.common.profile.profile.info.ui.info

import android.annotation.SuppressLint
import android.icu.util.Calendar
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.statusBarsPadding
import app.country.CountryCode
import dates.DateFormatter
import fields.fieldColor
import validation.isValid
import app.selection.SelectableItem as AddressItem
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import work.connect.w.R
import work.connect.w.common_enum_ui.ui.gender.data.GenderItem
import work.connect.w.core.base.data.ImageVO
import work.connect.w.core.base.view.theme.LocalSpacing
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.core.base.view.widget.FieldState
import work.connect.w.core.base.view.widget.PasswordIcon
import work.connect.w.core.base.view.widget.ValidationFieldWidget
import work.connect.w.core.base.view.widget.passwordVisualTransformation
import work.connect.w.feature.common.auth.view.widget.EditProfileImage
import work.connect.w.feature.common.avatar.selector.ui.view.AvatarSelectorScreenDialog
import work.connect.w.feature.common.common_ui.widget.ClickableField
import work.connect.w.feature.common.common_ui.widget.DatePicker
import work.connect.w.feature.common.common_ui.widget.FullScreenLoader
import work.connect.w.feature.common.common_ui.widget.MessageDialog
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import work.connect.w.feature.common.common_ui.widget.dialog.InfoDialog
import work.connect.w.feature.common.common_ui.widget.dropdown.ItemsDropDown
import work.connect.w.feature.common.common_ui.widget.error.ErrorDialog
import work.connect.w.feature.common.common_ui.widget.image.ImageIsToLargeDialog
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateContent
import work.connect.w.feature.common.dialing.code.ui.view.PhoneNumberFieldWithDialingCode
import work.connect.w.feature.common.profile.profile.info.ui.AddressFieldsBlock
import work.connect.w.feature.common.profile.profile.info.ui.info.viewmodel.ProfileScreenViewModel
import work.connect.w.feature.common.profile.profile.info.ui.info.viewmodel.ProfileScreenViewModel.CustomerState
import work.connect.w.feature.common.profile.profile.info.ui.info.viewmodel.ProfileScreenViewModel.ViewEffect
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import app.theme.ColorPalette

/**
 * Composes the form, then the effect handler, then the optional extra content, which is only drawn
 * when it is not null. Both verify lambdas call the view model directly, so Content does not need
 * to know how verification works.
 */
@Composable
fun ProfileScreen(
    userRole: String,
    token: String,
    nextScreen: (userRole: String) -> Unit,
    openFavouritesScreen: () -> Unit,
    goToOtpCodeScreen: (String) -> Unit,
    logout: () -> Unit,
    content: (@Composable () -> Unit)? = null
) {
    // Koin passes the token and the OTP navigation callback to the view model definition in this
    // order, so the order has to match what that definition reads.
    val viewModel = koinViewModel<ProfileScreenViewModel> {
        parametersOf(token, goToOtpCodeScreen)
    }
    Content(
        userRole,
        viewModel,
        nextScreen,
        { viewModel.verifyExistUserPhone() },
        { viewModel.verifyExistUserEmail() },
        openFavouritesScreen
    )

    // The effect handler is composed next to Content, not inside it, so dialogs and toasts appear
    // whichever branch of the view state is showing.
    HandleViewEffect(viewModel = viewModel, logout)

    content?.invoke()
}

/**
 * The profile screen as the profile graphs call it: the screen name (shown as the role), the e-mail
 * token, and the settings, favourites, change-phone and logout actions.
 */
@Composable
fun ProfileScreen(
    screenName: String,
    token: String,
    onSettingsClick: (userId: String) -> Unit,
    onFavouritesClick: () -> Unit,
    onChangePhoneClick: (String) -> Unit,
    onLogout: () -> Unit,
) = ProfileScreen(screenName, token, onSettingsClick, onFavouritesClick, onChangePhoneClick, onLogout, null)

/**
 * Collects the edit flag and the view state, and routes the settings action through
 * viewModel.userId so callers receive the current user id, not a value captured earlier.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun Content(
    userRole: String,
    viewModel: ProfileScreenViewModel,
    nextScreen: (userRole: String) -> Unit,
    verifyExistUserPhone: () -> Unit,
    verifyExistUserEmail: () -> Unit,
    openFavouritesScreen: () -> Unit
) {
    val isLoading by viewModel.loading.collectAsState()
    val viewState by viewModel.viewStateFlow.collectAsState()

    // Back is intercepted only while editing: it restores the stored user info, which discards
    // unsaved field edits, and then leaves edit mode. When not editing, back is handled as usual.
    BackHandler(enabled = isLoading) {
        viewModel.applyCurrentUserInfo()
        viewModel.hideLoading()
    }

    // The first lambda draws the error content. The second lambda and the trailing lambda both
    // draw the same scaffold, so the form stays visible whichever of those two branches the view
    // state selects.
    AnimatedViewStateContent(
        viewState,
        Modifier.statusBarsPadding(),
        { errorInfo ->
            var isVisible by remember { mutableStateOf(true) }
            AnimatedVisibility(visible = isVisible) {
                ErrorDialog(errorInfo, onDismissClick = { isVisible = false })
            }
        },
        {
            // The settings callback reads viewModel.userId when it is clicked, so an id loaded
            // after the first composition is still the one passed on.
            ProfileScaffold(
                viewModel = viewModel,
                userRole = userRole,
                nextScreen = { nextScreen(viewModel.userId) },
                verifyExistUserPhone = verifyExistUserPhone,
                verifyExistUserEmail = verifyExistUserEmail,
                isLoading = isLoading,
                openFavouritesScreen = openFavouritesScreen
            )
        }
    ) { _ ->
        ProfileScaffold(
            viewModel = viewModel,
            userRole = userRole,
            nextScreen = { nextScreen(viewModel.userId) },
            verifyExistUserPhone = verifyExistUserPhone,
            verifyExistUserEmail = verifyExistUserEmail,
            isLoading = isLoading,
            openFavouritesScreen = openFavouritesScreen
        )
    }
}

/**
 * The Scaffold content lambda ignores its inner padding, which is why lint is suppressed here. The
 * form adds its own horizontal padding and a leading spacer instead.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun ProfileScaffold(
    viewModel: ProfileScreenViewModel,
    userRole: String,
    nextScreen: () -> Unit,
    verifyExistUserPhone: () -> Unit,
    verifyExistUserEmail: () -> Unit,
    isLoading: Boolean,
    openFavouritesScreen: () -> Unit
) {
    // userRole goes into ProfileHeader's customer parameter, so the subtitle shows the role and
    // the title keeps its my_account default.
    Scaffold(
        topBar = {
            ProfileHeader(
                customer = userRole,
                viewModel = viewModel,
                openFavouritesScreen = openFavouritesScreen,
                nextScreen = { nextScreen() }
            )
        }
    ) {
        // Remembering the scroll state here keeps the form's scroll position across
        // recompositions, for example when edit mode toggles.
        val scrollState = rememberScrollState()
        ProfileScreenContent(
            viewModel = viewModel,
            scrollState = scrollState,
            verifyExistUserPhone = verifyExistUserPhone,
            verifyExistUserEmail = verifyExistUserEmail,
            isLoading = isLoading
        )
    }
}

/**
 * Shows the current effect from viewEffectsFlow. A dialog effect stays on screen until one of its
 * callbacks calls clearViewEffect, which sends the flow back to ClearViewEffect.
 */
@Composable
fun HandleViewEffect(
    viewModel: ProfileScreenViewModel,
    logout: () -> Unit
) {
    // The application context is used for toasts so they do not hold on to the activity.
    val context = LocalContext.current.applicationContext
    // ClearViewEffect is the initial value until the flow first emits, so nothing is shown at
    // first composition.
    val viewEffect by viewModel
        .viewEffectsFlow
        .collectAsState(ViewEffect.ClearViewEffect)

    when (viewEffect) {
        ViewEffect.OpenImagePicker -> {
            // The selector receives the current gender. A picked photo is passed to the view model
            // as a stream with its extension and directory, while a chosen URL is written directly
            // into avatar state, which ProfileScreenContent reads to redraw the image.
            AvatarSelectorScreenDialog(
                item = viewModel.customerState.gender.collectAsState().value,
                setPhoto = { stream: InputStream?, extension: String, dir: String ->
                    viewModel.setPhoto(stream, extension, dir)
                },
                setImageUrl = { url: String ->
                    viewModel.customerState.avatar.value = ImageVO.Url(url)
                },
                onCloseDialog = viewModel::clearViewEffect
            )
        }
        ViewEffect.ClearViewEffect -> {}
        is ViewEffect.ShowErrorDialog -> {
            // The effect's errorCode is used as a string resource id for the title.
            InfoDialog(
                title = stringResource((viewEffect as ViewEffect.ShowErrorDialog).errorCode),
                fontWeight = FontWeight.W500,
                buttonText = stringResource(R.string.ok),
                onDismissClick = { viewModel.clearViewEffect() }
            )
        }
        is ViewEffect.ShowLoading -> {
            // No callback here clears this effect, so the loader stays until the view model emits
            // another effect.
            FullScreenLoader(true)
        }
        is ViewEffect.Error -> {
            ErrorDialog(
                (viewEffect as ViewEffect.Error).error,
                onDismissClick = { viewModel.clearViewEffect() }
            )
        }
        is ViewEffect.ShowToast -> {
            // The toast is created during composition, so the effect is cleared right after it.
            // Otherwise each recomposition with the same effect would show the toast again.
            Toast.makeText(
                context,
                (viewEffect as ViewEffect.ShowToast).message,
                Toast.LENGTH_SHORT
            ).show()

            viewModel.clearViewEffect()
        }
        ViewEffect.TryToDeleteUserAccount -> {
            // The dismiss callback does nothing, so only Decline (clear the effect) or Delete
            // (deleteUserAccount) close this confirmation.
            MessageDialog(
                stringResource(R.string.delete_account_popup),
                buttons = {
                    NavigationDialogButtons(
                        viewModel::deleteUserAccount,
                        viewModel::clearViewEffect
                    )
                },
                onDismissClick = {}
            )
        }
        is ViewEffect.ShowCheckYourEmail -> {
            InfoDialog(
                message = stringResource(R.string.need_to_verify_email_message),
                title = stringResource(R.string.need_to_verify_email_title),
                icon = R.drawable.ic_email_sent,
                onDismissClick = { viewModel.clearViewEffect() }
            )
        }
        is ViewEffect.EmailVerified -> {
            InfoDialog(
                title = stringResource(R.string.email_have_been_successfully_verified),
                fontWeight = FontWeight.W500,
                onDismissClick = { viewModel.clearViewEffect() }
            )
        }
        // The message is resolved here because stringResource cannot be called inside the
        // coroutine. LaunchedEffect with a constant key shows the toast once per entry into
        // composition, and logout is then called directly from composition.
        ViewEffect.AccountDeleted -> {
            val message = stringResource(R.string.account_is_successfully_deleted)
            LaunchedEffect(null) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
            logout()
        }
        ViewEffect.ShowImageError -> {
            ImageIsToLargeDialog { viewModel.clearViewEffect() }
        }
        // The effect is cleared before the picker is composed.
        ViewEffect.OpenCalendarPicker -> {
            viewModel.clearViewEffect()
            // Birthdays can be chosen between 1900 and 18 years ago.
            val maxDate = Calendar.getInstance()
            // Example: if today is 10.06.2024, the latest selectable birthday is 10.06.2006.
            // maxDate is also passed as the picker's third argument.
            maxDate.add(Calendar.YEAR, -18)
            val minDate = Calendar.getInstance()
            minDate.set(1900, 1, 1)
            // Example: the picked text 15.03.1990 is parsed as local midnight and written as
            // 1990-03-15T00:00:00.000Z, where the quoted T and Z are copied as literal text. If
            // parsing fails, an empty string is stored.
            DatePicker(minDate, maxDate, maxDate) { date ->
                val serverDate = try {
                    val parsed = SimpleDateFormat("dd.MM.yyyy").parse(date) as Date
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(parsed)
                } catch (e: Exception) {
                    ""
                }
                // Writing to the birthday state holder is what updates the clickable birthday
                // field, which reformats this value for display.
                viewModel.customerState.birthday.update(serverDate)
            }
        }
        else -> {}
    }
}

/**
 * The header title defaults to the my_account string, and the subtitle shows customer, which
 * ProfileScaffold sets to the user role.
 */
@Composable
fun ProfileHeader(
    userRole: String = stringResource(R.string.my_account),
    customer: String = stringResource(R.string.customer),
    viewModel: ProfileScreenViewModel,
    openFavouritesScreen: () -> Unit,
    nextScreen: () -> Unit
) {
    Column {
        Box(Modifier.fillMaxWidth()) {
            IconButton(
                onClick = { openFavouritesScreen() },
                modifier = Modifier.align(Alignment.CenterStart)
            ) {
                Icon(Icons.Filled.Favorite, contentDescription = null)
            }

            Text(
                text = userRole,
                modifier = Modifier.align(Alignment.Center),
                fontWeight = FontWeight.W800,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h4
            )

            Row(
                modifier = Modifier.align(Alignment.CenterEnd),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The edit flag is collected again here so the edit icon hides as soon as edit
                // mode starts.
                val loading by viewModel.loading.collectAsState()

                if (!loading) {
                    // Entering edit mode also resets the old-password field to null, so text typed
                    // in an earlier session is not shown again.
                    IconButton(
                        onClick = {
                            viewModel.isLoading.value = true
                            viewModel.customerState.oldPassword.update(null)
                        }
                    ) {
                        Icon(Icons.Filled.Edit, contentDescription = null)
                    }
                }

                // Calls the wrapped settings callback, which passes viewModel.userId on to
                // navigation.
                IconButton(
                    onClick = { nextScreen() }
                ) {
                    Icon(Icons.Filled.Settings, contentDescription = null)
                }
            }
        }

        // The subtitle is centred under the title row with the overline style and the fixed
        // palette colour.
        Text(
            text = customer,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = ColorPalette.paletteColor14,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.overline
        )

        Spacer(Modifier.padding(LocalSpacing.current.small))
    }
}

/**
 * Lays out the avatar, the customer fields and the edit buttons in one scrolling column,
 * connecting each field callback to the matching CustomerState holder or view-model method.
 * isLoading is the edit flag, not a progress indicator.
 */
@Composable
fun ProfileScreenContent(
    viewModel: ProfileScreenViewModel,
    scrollState: ScrollState,
    verifyExistUserPhone: () -> Unit,
    verifyExistUserEmail: () -> Unit,
    isLoading: Boolean
) {
    Column(
        Modifier
            .padding(horizontal = MaterialTheme.spacing.medium)
            .fillMaxSize()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.padding(MaterialTheme.spacing.large))

        // These flows are collected inside the column, so a change recomposes only this content.
        val saveButtonEnabled by viewModel.saveButtonEnabled.collectAsState()
        val isPhoneVerified by viewModel.phoneVerified.collectAsState()
        val isEmailVerified by viewModel.emailVerified.collectAsState()
        val avatar by viewModel.customerState.avatar.collectAsState()

        // The when has no else branch, so it covers every ImageVO subtype and must be extended if
        // a new subtype is added. The result is a path, resource id or URL, depending on the
        // subtype.
        val avatarImageData = avatar.run {
            when (this) {
                is ImageVO.File -> this.path
                is ImageVO.Resource -> this.resourceId
                is ImageVO.Url -> url
            }
        }

        // The avatar edit button appears only in edit mode and triggers openImagePicker, whose
        // effect HandleViewEffect shows as the avatar selector.
        EditProfileImage(
            image = avatarImageData,
            color = ColorPalette.paletteColor11,
            showEditButton = isLoading,
            editImageClicked = viewModel::openImagePicker
        )

        // Inside these scopes, bare names such as firstName or countryCodeChanged resolve to
        // customerState first and then to the view model. A new city clears the district and the
        // address text, and a new district clears the address text, so values from the previous
        // area are not kept.
        with(viewModel) {
            with(customerState) {
                EnterCustomerInfoFields(
                    customerState = this,
                    isIsEditing = isLoading,
                    isPhoneVerified = isPhoneVerified,
                    isEmailVerified = isEmailVerified,
                    verifyPhone = verifyExistUserPhone,
                    verifyEmail = verifyExistUserEmail,
                    onCountryCodeChanged = { countryCodeChanged(it) },
                    onPhoneChanged = { phoneChanged(it) },
                    onFirstNameChanged = { firstName.update(it) },
                    onLastNameChanged = { lastName.update(it) },
                    onEmailChanged = { email.update(it) },
                    onFacebookChanged = { facebookLink.update(it) },
                    onInstagramChanged = { instagramLink.update(it) },
                    onCityChanged = {
                        city.select(it)
                        district.select(null)
                        updateAddress("")
                    },
                    onDistrictChanged = {
                        district.select(it)
                        updateAddress("")
                    },
                    onAddressChanged = { updateAddress(it) },
                    onNewPasswordChanged = { newPassword.update(it) },
                    onOldPasswordChanged = { oldPassword.update(it) },
                    onGenderChanged = { gender.value = it },
                    openCalendarPicker = { openCalendarPicker() }
                )
            }
        }

        // Save, Decline and Delete account are shown only in edit mode.
        val showSaveButton = isLoading

        EditButtons(
            showSave = showSaveButton,
            viewModel = viewModel,
            saveEnabled = saveButtonEnabled,
        )
    }
}

/**
 * Two buttons of equal weight split the row: Decline on the left calls onCancel, and Delete on the
 * right calls onDelete.
 */
@Composable
fun NavigationDialogButtons(
    onDelete: () -> Unit,
    onCancel: () -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small)
    ) {
        ButtonWithText(
            text = stringResource(R.string.decline),
            modifier = Modifier.weight(1f),
            backgroundColor = MaterialTheme.colors.primary,
            contentColor = ColorPalette.paletteColor15,
            onClick = { onCancel() }
        )

        ButtonWithText(
            text = stringResource(R.string.delete),
            modifier = Modifier.weight(1f),
            backgroundColor = MaterialTheme.colors.surface,
            contentColor = MaterialTheme.colors.primary,
            border = BorderStroke(1.dp, ColorPalette.paletteColor13),
            onClick = { onDelete() }
        )
    }
}

/**
 * Shows Decline, Save and Delete account only when showSave is true. The trailing spacer is always
 * drawn, so the column keeps bottom space outside edit mode.
 */
@Composable
fun EditButtons(
    showSave: Boolean,
    viewModel: ProfileScreenViewModel,
    saveEnabled: Boolean
) {
    Column {
        Spacer(Modifier.padding(dimensionResource(R.dimen.spacer)))

        if (showSave) {
            // Decline leaves edit mode and then restores the stored user info, discarding unsaved
            // edits.
            ButtonWithText(
                text = stringResource(R.string.decline),
                modifier = Modifier.fillMaxWidth(),
                backgroundColor = MaterialTheme.colors.surface,
                contentColor = MaterialTheme.colors.secondary,
                border = BorderStroke(
                    dimensionResource(R.dimen.button_border),
                    MaterialTheme.colors.onSurface
                ),
                onClick = {
                    viewModel.hideLoading()
                    viewModel.applyCurrentUserInfo()
                }
            )

            Spacer(Modifier.padding(dimensionResource(R.dimen.spacer)))

            // Save stays disabled until saveButtonEnabled emits true. updateCustomerInfo is called
            // before edit mode ends, so fields lock as soon as the update starts.
            ButtonWithText(
                text = stringResource(R.string.save),
                modifier = Modifier.fillMaxWidth(),
                enabled = saveEnabled,
                backgroundColor = MaterialTheme.colors.primary,
                contentColor = MaterialTheme.colors.onSurface,
                onClick = {
                    viewModel.updateCustomerInfo()
                    viewModel.hideLoading()
                }
            )

            Spacer(Modifier.padding(dimensionResource(R.dimen.spacer)))

            // Asks the view model to start account deletion through tryToDeleteUserAccount.
            ButtonWithText(
                text = stringResource(R.string.delete_account),
                modifier = Modifier.fillMaxWidth(),
                backgroundColor = MaterialTheme.colors.primary,
                contentColor = ColorPalette.paletteColor01,
                onClick = { viewModel.tryToDeleteUserAccount() }
            )
        }

        Spacer(Modifier.padding(dimensionResource(R.dimen.spacer)))
    }
}

/**
 * Draws every profile field from CustomerState and reports each edit through its own callback, so
 * this function holds no profile data itself. Only the password-visibility toggles are local
 * state.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun EnterCustomerInfoFields(
    customerState: CustomerState,
    isIsEditing: Boolean,
    isPhoneVerified: Boolean,
    isEmailVerified: Boolean,
    verifyPhone: () -> Unit,
    verifyEmail: () -> Unit,
    onCountryCodeChanged: (CountryCode) -> Unit,
    onPhoneChanged: (String) -> Unit,
    onFirstNameChanged: (String) -> Unit,
    onLastNameChanged: (String) -> Unit,
    onEmailChanged: (String) -> Unit,
    onFacebookChanged: (String) -> Unit,
    onInstagramChanged: (String) -> Unit,
    onCityChanged: (AddressItem) -> Unit,
    onDistrictChanged: (AddressItem) -> Unit,
    onAddressChanged: (String) -> Unit,
    onNewPasswordChanged: (String) -> Unit,
    onOldPasswordChanged: (String) -> Unit,
    onGenderChanged: (GenderItem) -> Unit,
    openCalendarPicker: () -> Unit
) {
    // Visibility toggles survive recomposition but reset to hidden whenever these fields leave
    // composition.
    var oldPasswordVisible by remember { mutableStateOf(false) }
    var newPasswordVisible by remember { mutableStateOf(false) }

    val keyboardController = LocalSoftwareKeyboardController.current
    val countryCode by customerState.selectedCountryCode.collectAsState()
    val instagramLink by customerState.instagramLink.state.collectAsState()
    val facebookLink by customerState.facebookLink.state.collectAsState()
    // The new password is validated on each recomposition, and the result goes into the
    // old-password FieldState as its positional argument.
    val isNewPasswordValid = customerState.newPassword.state.collectAsState().value.isValid()

    // The first-name and last-name fields share the same keyboard options. Pressing the IME action
    // only hides the keyboard and does not move focus.
    listOf(
        FieldState(
            customerState.firstName.state,
            stringResource(R.string.name_primary_hint),
            stringResource(R.string.name_internal_hint),
            onFirstNameChanged,
            enabled = isIsEditing,
            onImeClicked = { keyboardController?.hide() }
        ),
        FieldState(
            customerState.lastName.state,
            stringResource(R.string.surname_primary_hint),
            stringResource(R.string.surname_primary_hint),
            onLastNameChanged,
            enabled = isIsEditing,
            onImeClicked = { keyboardController?.hide() }
        )
    ).forEach {
        ValidationFieldWidget(
            it,
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences)
        )
    }

    val birthday by customerState.birthday.state.collectAsState()
    // A stored value is parsed and shown as dd.MM.yyyy, for example 1990-03-15T00:00:00.000Z
    // becomes 15.03.1990. A null or empty value shows an empty field.
    val birthdayText = if (!birthday.text.isNullOrEmpty()) {
        DateFormatter.format(DateFormatter.parse(birthday.text), "dd.MM.yyyy")
    } else {
        ""
    }

    // Only the icon opens the calendar picker, and it works only while editing. The text colour
    // comes from the birthday state through fieldColor.
    ClickableField(
        { Icon(Icons.Filled.DateRange, contentDescription = null) },
        value = birthdayText,
        textColor = birthday.fieldColor(),
        title = stringResource(R.string.birthday_primary_hint),
        placeholder = stringResource(R.string.birthday_primary_hint),
        enabled = isIsEditing,
        onIconClick = openCalendarPicker
    )

    val gender by customerState.gender.collectAsState()

    // Offers every GenderItem value. The selection goes to onGenderChanged, which sets the gender
    // state directly.
    ItemsDropDown(
        dropDownItems = GenderItem.values().toList(),
        value = gender,
        width = ColorPalette.paletteColor14,
        title = stringResource(R.string.gender_primary_hint),
        hint = stringResource(R.string.gender_internal_hint),
        enabled = isIsEditing,
        onItemSelected = { onGenderChanged(it) }
    )

    // The email block also shows a verify link whose label depends on verification and edit mode.
    EmailFieldBlock(
        customerState = customerState,
        isEditing = isIsEditing,
        isEmailVerified = isEmailVerified,
        onEmailChanged = onEmailChanged,
        verifyExistUserEmail = verifyEmail,
        keyboardController = keyboardController
    )

    // countryCode comes from selectedCountryCode, collected above, so the dialing code follows
    // changes made through onCountryCodeChanged.
    PhoneFieldBlock(
        userState = customerState,
        isEditing = isIsEditing,
        countryCode = countryCode,
        isPhoneVerified = isPhoneVerified,
        phoneChanged = onPhoneChanged,
        countryCodeChanged = onCountryCodeChanged,
        verifyExistUserPhone = verifyPhone
    )

    // Each social field passes its current link text separately, so the icon opens what is typed
    // now, even before saving.
    SocialLinkField(
        fieldState = FieldState(
            customerState.facebookLink.state,
            null,
            stringResource(R.string.facebook_internal_hint),
            onFacebookChanged,
            enabled = isIsEditing,
            onImeClicked = { keyboardController?.hide() }
        ),
        iconRes = R.drawable.ic_facebook_profile,
        socialLink = facebookLink.text,
        primaryHint = stringResource(R.string.facebook_primary_hint)
    )

    SocialLinkField(
        fieldState = FieldState(
            customerState.instagramLink.state,
            null,
            stringResource(R.string.instagram_internal_hint),
            onInstagramChanged,
            enabled = isIsEditing,
            onImeClicked = { keyboardController?.hide() }
        ),
        iconRes = R.drawable.ic_instagram_profile,
        socialLink = instagramLink.text,
        primaryHint = stringResource(R.string.instagram_primary_hint)
    )

    // City, district and address edits go through the clearing callbacks set in
    // ProfileScreenContent.
    AddressFieldsBlock(
        enable = isIsEditing,
        townState = customerState.city,
        regionState = customerState.district,
        addressState = customerState.address,
        cityChanged = { onCityChanged(it) },
        regionChanged = { onDistrictChanged(it) },
        addressChanged = { address -> onAddressChanged(address) }
    )

    // Password fields exist only in edit mode, so their visibility toggles reset when editing
    // ends. Each eye icon flips its own flag, which changes that field's visual transformation.
    if (isIsEditing) {
        listOf(
            FieldState(
                customerState.newPassword.state,
                stringResource(R.string.new_password_again_primary_hint),
                stringResource(R.string.new_password_again_internal_hint),
                onNewPasswordChanged,
                passwordVisualTransformation(newPasswordVisible),
                onImeClicked = { keyboardController?.hide() },
                trailingIcon = { IconButton(onClick = { newPasswordVisible = !newPasswordVisible }) { PasswordIcon(newPasswordVisible) } }
            ),
            FieldState(
                customerState.oldPassword.state,
                stringResource(R.string.old_password_primary_hint),
                stringResource(R.string.old_password_internal_hint),
                onOldPasswordChanged,
                passwordVisualTransformation(oldPasswordVisible),
                isNewPasswordValid,
                { oldPasswordVisible = !oldPasswordVisible },
                { keyboardController?.hide() },
                MaterialTheme.colors.onSurface,
                { PasswordIcon(oldPasswordVisible) }
            )
        ).forEach {
            ValidationFieldWidget(it)
        }
    }
}

/**
 * Shows the email field with a status line under it, and the status text doubles as the verify
 * action.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun EmailFieldBlock(
    customerState: CustomerState,
    isEditing: Boolean,
    isEmailVerified: Boolean,
    onEmailChanged: (String) -> Unit,
    verifyExistUserEmail: () -> Unit,
    keyboardController: SoftwareKeyboardController?
) {
    Column {
        // Verified shows email_is_verified. Unverified shows the edit_state text while editing and
        // email_is_not_verified otherwise.
        val resId = when (isEmailVerified) {
            true -> R.string.email_is_verified
            false -> if (isEditing) {
                R.string.email_is_not_verified_edit_state
            } else {
                R.string.email_is_not_verified
            }
        }
        // Unverified status uses the palette colour, and verified status uses onSurface.
        val textColor = if (isEmailVerified) MaterialTheme.colors.onSurface else ColorPalette.paletteColor01

        ValidationFieldWidget(
            FieldState(
                customerState.email.state,
                stringResource(R.string.email_hint),
                stringResource(R.string.email_hint),
                onEmailChanged,
                enabled = isEditing,
                onImeClicked = { keyboardController?.hide() }
            )
        )

        Box(Modifier.fillMaxWidth()) {
            // The text is clickable only when the email is unverified and editing is on, which is
            // exactly when the edit_state text is shown.
            Text(
                text = stringResource(resId),
                modifier = Modifier
                    .clickable(enabled = !isEmailVerified && isEditing) { verifyExistUserEmail() }
                    .padding(dimensionResource(R.dimen.vertical_button_padding))
                    .align(Alignment.CenterEnd),
                color = textColor,
                fontWeight = FontWeight.W900,
                style = MaterialTheme.typography.subtitle2
            )
        }
    }
}

/**
 * Shows the phone field with its dialing code and a status line that works like the email block's.
 */
@Composable
fun PhoneFieldBlock(
    userState: CustomerState,
    isEditing: Boolean,
    countryCode: CountryCode,
    isPhoneVerified: Boolean,
    phoneChanged: (String) -> Unit,
    countryCodeChanged: (CountryCode) -> Unit,
    verifyExistUserPhone: () -> Unit
) {
    Column {
        // The same three-way choice as the email block: verified, unverified while editing, or
        // unverified while viewing.
        val resId = when (isPhoneVerified) {
            true -> R.string.phone_is_verified
            false -> if (isEditing) {
                R.string.phone_is_not_verified_edit_state
            } else {
                R.string.phone_is_not_verified
            }
        }
        val textColor = if (isPhoneVerified) MaterialTheme.colors.onSurface else ColorPalette.paletteColor01
        val focusManager = LocalFocusManager.current

        PhoneNumberFieldWithDialingCode(
            countryCode,
            userState.phone.state,
            phoneChanged,
            countryCodeChanged,
            isEditing
        )

        Box(Modifier.fillMaxWidth()) {
            Text(
                text = stringResource(resId),
                modifier = Modifier
                    .clickable(enabled = !isPhoneVerified && isEditing) {
                        // Focus is force-cleared before verification, so the phone field stops
                        // editing and the keyboard closes before verifyExistUserPhone runs.
                        focusManager.clearFocus(force = true)
                        verifyExistUserPhone()
                    }
                    .padding(dimensionResource(R.dimen.vertical_button_padding))
                    .align(Alignment.CenterEnd),
                color = textColor,
                fontWeight = FontWeight.W900,
                style = MaterialTheme.typography.subtitle2
            )
        }
    }
}

/**
 * Shows a caption, then a row with a link icon and an input field. The icon opens socialLink
 * through the platform URI handler.
 */
@Composable
fun SocialLinkField(
    fieldState: FieldState,
    iconRes: Int,
    socialLink: String,
    primaryHint: String
) {
    Column(Modifier.fillMaxWidth()) {
        Text(text = primaryHint, style = MaterialTheme.typography.caption)

        Row(
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.large),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val uriHandler = LocalUriHandler.current

            // The icon is enabled only when socialLink is not empty.
            IconButton(
                onClick = {
                    // Links that no installed app can open are ignored.
                    try {
                        uriHandler.openUri(socialLink)
                    } catch (e: Exception) {
                    }
                },
                modifier = Modifier
                    .padding(start = MaterialTheme.spacing.medium)
                    .size(dimensionResource(R.dimen.ic_social_link_size)),
                enabled = socialLink.isNotEmpty()
            ) {
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    tint = MaterialTheme.colors.surface
                )
            }

            // The input field comes after the icon in the row, and capitalization is set to
            // sentences.
            ValidationFieldWidget(
                fieldState,
                keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences)
            )
        }
    }
}
