/*
 * Renders a scrollable registration form whose values live in EnterUserInfoViewModel, and sends
 * every edit back to that view model through one callback per field. The account type from
 * formStateFlow chooses one of three field layouts and also chooses which validity flow enables
 * the continue button. Pressing continue navigates to the terms-of-service flow. When that flow
 * leaves a Boolean under TERMS_OF_SERVICE_KEY in the current back stack entry's saved state,
 * registration starts. One-off view effects from the view model open dialogs for errors, the date
 * picker, the avatar selector and oversized images, and their dismiss or close callbacks call
 * clearViewEffect.
 */
package work.connect.w.feature.common.user.info.ui.view

import android.icu.util.Calendar
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.navOptions
import com.google.accompanist.insets.navigationBarsWithImePadding
import com.google.accompanist.insets.statusBarsPadding
import app.country.CountryCode
import guest.GuestInfo
import app.navigation2.NavFlowNavigator
import app.registration.AccountType as RegistrationMethod
import style.inputTextColor
import app.navigation2.FeatureNavHost
import app.theme.ColorPalette as Palette
import work.connect.w.R
import work.connect.w.common_enum_ui.ui.gender.data.GenderItem
import work.connect.w.core.base.data.ImageVO
import work.connect.w.core.base.navigation.handleFeatureNavigation
import work.connect.w.core.base.view.theme.LocalSpacing
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.core.base.view.widget.FieldState
import work.connect.w.core.base.view.widget.PasswordIcon
import work.connect.w.core.base.view.widget.passwordVisualTransformation
import work.connect.w.core.base.view.widget.ValidationFieldWidget
import work.connect.w.feature.common.auth.view.widget.ProfileImage
import work.connect.w.feature.common.avatar.selector.ui.view.AvatarSelectorScreenDialog
import work.connect.w.feature.common.common_ui.widget.ClickableField
import work.connect.w.feature.common.common_ui.widget.BackButton
import work.connect.w.feature.common.common_ui.widget.DatePicker
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import work.connect.w.feature.common.common_ui.widget.dropdown.ItemsDropDown
import work.connect.w.feature.common.common_ui.widget.error.ErrorDialogWindow
import work.connect.w.feature.common.common_ui.widget.image.ImageIsToLargeDialog
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateContent
import work.connect.w.feature.common.dialing.code.ui.view.PhoneNumberFieldWithDialingCode

/**
 * Entry composable, which wires three side channels before drawing anything. The terms-of-service
 * result handler and the view-effect handler run on every composition whatever the screen state
 * is. handleFeatureNavigation forwards commands from navigationFlow to featureNavigator with empty
 * navOptions, so no pop-up-to behaviour is configured here.
 */
@Composable
fun EnterUserInfoScreen(
    viewModel: EnterUserInfoViewModel,
    featureNavigator: NavFlowNavigator,
    termsOfServiceNavFlow: FeatureNavHost,
) {
    // screenState only picks which AnimatedViewStateContent slot is shown. The form reads its data
    // from the view model's other flows.
    val screenState by viewModel.registerStateFlow.collectAsState()

    HandleResultFromTermsOfServiceScreen(
        featureNavigator,
        viewModel
    )

    HandleViewEffect(viewModel)

    handleFeatureNavigation(
        featureNavigator = featureNavigator,
        navigationCommand = viewModel.navigationFlow,
        popUpToRoute = navOptions { }
    )

    // All three slots render the same ScreenContent, so the form stays on screen during loading
    // and after an error. Only what AnimatedViewStateContent itself draws around the slot changes
    // between states.
    AnimatedViewStateContent(
        viewState = screenState,
        modifier = Modifier.fillMaxSize(),
        errorContent = {
            ScreenContent(viewModel, featureNavigator, termsOfServiceNavFlow)
        },
        loadingContent = {
            ScreenContent(viewModel, featureNavigator, termsOfServiceNavFlow)
        },
        content = {
            ScreenContent(viewModel, featureNavigator, termsOfServiceNavFlow)
        }
    )

}

/**
 * Reads the result that the terms-of-service flow leaves in the saved state of the current back
 * stack entry. Only the presence of a value matters: the Boolean is not inspected, so true and
 * false both start registration. With no current entry or no stored value, nothing happens.
 */
@Composable
private fun HandleResultFromTermsOfServiceScreen(
    featureNavigator: NavFlowNavigator,
    viewModel: EnterUserInfoViewModel
) {
    val savedStateHandle = featureNavigator.navController.currentBackStackEntry?.savedStateHandle
    val liveData = savedStateHandle
        ?.getLiveData<Boolean>("TERMS_OF_SERVICE_KEY")
    // observeAsState turns the LiveData into Compose state, so this function recomposes when the
    // other screen writes the result.
    val retrievedNumericResult = liveData?.observeAsState()?.value
    retrievedNumericResult?.let { result ->
        val context = LocalContext.current
        // Keyed on the result, so the block runs once for each distinct value rather than on every
        // recomposition.
        LaunchedEffect(result) {
            // The key is removed before registerUser runs, which consumes the result so it is not
            // picked up again as a new one.
            savedStateHandle?.remove<Boolean>("TERMS_OF_SERVICE_KEY")
            viewModel.registerUser(context)
        }
    }
}

/**
 * Shows at most one dialog, chosen by the current view effect. Clear is the starting value until
 * viewEffectFlow emits, and it draws nothing. The error, image-picker and invalid-image dialogs
 * stay up until their dismiss or close callback calls clearViewEffect.
 */
@Composable
fun HandleViewEffect(viewModel: EnterUserInfoViewModel) {
    val viewEffect by viewModel.viewEffectFlow.collectAsState(
        initial = EnterUserInfoViewModel.ViewEffect.Clear
    )

    when (viewEffect) {

        is EnterUserInfoViewModel.ViewEffect.ShowError -> {
            // The message becomes the dialog title. The explicit cast is needed because Kotlin
            // does not smart-cast a property read through a delegate such as this collected state.
            ErrorDialogWindow(
                title = (viewEffect as EnterUserInfoViewModel.ViewEffect.ShowError).message,
                onDismissClick = { viewModel.clearViewEffect() },
            )
        }
        is EnterUserInfoViewModel.ViewEffect.OpenCalendarPicker -> {
            // Unlike the other branches, this one clears the effect before the picker is shown
            // instead of from a dismiss callback.
            viewModel.clearViewEffect()

            // initialDate is the current date minus 18 years. It is both the latest allowed date
            // and the preselected date. For example, if the picker opens on some day of year Y,
            // the latest date that can be picked is the same day in year Y minus 18.
            val initialDate = Calendar.getInstance()
            initialDate.add(Calendar.YEAR, -18)

            // set changes only year, month and day, so minDate keeps the current time of day. It
            // bounds the earliest selectable date in 1900.
            val minDate = Calendar.getInstance()
            minDate.set(1900, 1, 1)

            // The chosen date is written into userState.birthday through update, not through a
            // view model method, and the birthday fields show it from that state.
            DatePicker(
                maxDate = initialDate,
                minDate = minDate,
                selectedDate = initialDate,
                onDateChanged = {
                    viewModel.userState.birthday.update(value = it)
                }
            )
        }
        is EnterUserInfoViewModel.ViewEffect.OpenImagePicker -> {
            // There are two outcomes. A picked photo is passed to setPhoto as stream, extension
            // and directory. An image URL is written straight into userState.avatar as
            // ImageVO.Url, which ProfileImage then shows through the avatar flow.
            AvatarSelectorScreenDialog(
                setPhoto = { stream, extension, dir ->
                    viewModel.setPhoto(stream, extension, dir)
                },
                setImageUrl = {
                    viewModel.userState.avatar.value = ImageVO.Url(
                        url = it
                    )
                },
                onCloseDialog = {
                    viewModel.clearViewEffect()
                }
            )
        }
        is EnterUserInfoViewModel.ViewEffect.Clear -> { }
        is EnterUserInfoViewModel.ViewEffect.ImageInvalid -> {
            // Shown for the ImageInvalid effect; closing it clears the effect like the other
            // dialogs.
            ImageIsToLargeDialog(
                onCloseDialog = {
                    viewModel.clearViewEffect()
                },
            )
        }
    }
}

/**
 * Top bar that holds only the back button. statusBarsPadding keeps the button below the status
 * bar, and the caller's modifier is applied first so it can add more placement.
 */
@Composable
fun Header(
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .statusBarsPadding(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        BackButton(onClick = onBackClick)
    }
}

/**
 * Wraps the form in a Scaffold whose header holds the back button. The continue callback navigates
 * to the terms-of-service flow, whose result HandleResultFromTermsOfServiceScreen later picks up.
 * The back button calls navigateUp on the same controller.
 */
@Composable
private fun ScreenContent(
    model: EnterUserInfoViewModel,
    featureNavigator: NavFlowNavigator,
    termsOfServiceNavFlow: FeatureNavHost,
) {
    val content: @Composable () -> Unit = {
        EnterCustomerInfoLayout(model, onContinueClick = {
            featureNavigator.navigate(termsOfServiceNavFlow)
        })
    }
    // navigationBarsWithImePadding pads the Scaffold for the navigation bar and the on-screen
    // keyboard, so the lower fields and the button can scroll into view above the keyboard.
    Scaffold(
        modifier = Modifier.navigationBarsWithImePadding(),
        topBar = {
            Header(onBackClick = { featureNavigator.navController.navigateUp() })
        },
        content = {
            content()
        }
    )
}

/**
 * Builds a scrollable column of title, avatar, fields and continue button. The column only wraps
 * its content height, so scrolling takes effect when the content is taller than the space given.
 */
@Composable
private fun EnterCustomerInfoLayout(model: EnterUserInfoViewModel, onContinueClick: () -> Unit) {

    // The scroll state is remembered across recompositions, so typing into a field does not reset
    // the scroll position.
    val scroll = rememberScrollState()

    Column(
        modifier = Modifier
            .wrapContentHeight()
            .verticalScroll(scroll),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // All five flows are collected inside the column, so the column content recomposes
        // whenever any of them emits.
        val guestInfo by model.guestInfoStateFlow.collectAsState()
        val formState by model.formStateFlow.collectAsState()
        val isPasswordStepValid by model.isPasswordStepValid.collectAsState()
        val isFormValid by model.isFormValid.collectAsState()
        val isPersonalInfoValid by model.isPersonalInfoValid.collectAsState()

        Text(
            text = stringResource(id = R.string.customer_registration_title),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h2,
        )

        Spacer(modifier = Modifier.height(MaterialTheme.spacing.mediumSpacing))

        // Each callback only forwards to the matching view model method. The view model owns field
        // values and validation; this layer keeps no state apart from the password visibility
        // flags.
        EnterCustomerInfoContent(
            registrationMethod = formState,
            guestInfo = guestInfo,
            userState = model.userState,
            onAvatarClick = {
                model.onAvatarClick()
            },
            onNameChanged = {
                model.onNameChanged(it)
            },
            onCountryCodeSelected = {
                model.onCountryCodeSelected(it)
            },
            onPhoneNumberChanged = {
                model.onPhoneNumberChanged(it)
            },
            onEmailChanged = {
                model.onEmailChanged(it)
            },
            onSurnameChanged = {
                model.onSurnameChanged(it)
            },
            onBirthdayClick = {
                model.onDateOfBirthClick()
            },
            onGenderSelected = {
                model.selectGender(it)
            },
            onAddressChanged = {
                model.onAdressChanged(it)
            },
            onPasswordChanged = {
                model.onPasswordChanged(it)
            },
            onPasswordConfirmationChanged = {
                model.onPasswordConfirmationChanged(it)
            },
        )

        val text = stringResource(id = R.string.contiru_button)
        // Each account type checks a different validity flow: Unknown uses isFormValid, Individual
        // uses isPasswordStepValid and Company uses isPersonalInfoValid. The when is an expression
        // with no else branch, so adding a RegistrationMethod subtype stops compiling until it is
        // mapped here.
        val enabled = when (formState) {
            is RegistrationMethod.Unknown -> isFormValid
            is RegistrationMethod.Individual -> isPasswordStepValid
            is RegistrationMethod.Company -> isPersonalInfoValid
        }

        // The button only navigates onward. Registration itself starts once the terms-of-service
        // result comes back.
        ButtonWithText(
            text = text,
            modifier = Modifier
                .padding(MaterialTheme.spacing.normalSpacing)
                .fillMaxWidth(),
            enabled = enabled,
            onClick = {
                onContinueClick()
            }
        )
    }
}

/**
 * Shows the avatar and then the field set that matches the account type. Every layout reads and
 * writes the same userState, so values already entered stay in userState if the chosen layout
 * changes.
 */
@Composable
private fun EnterCustomerInfoContent(
    registrationMethod: RegistrationMethod,
    guestInfo: GuestInfo?,
    userState: EnterUserInfoViewModel.UserState,
    onAvatarClick: () -> Unit,
    onPhoneNumberChanged: (String) -> Unit,
    onCountryCodeSelected: (CountryCode) -> Unit,
    onNameChanged: (String) -> Unit,
    onAddressChanged: (String) -> Unit,
    onSurnameChanged: (String) -> Unit,
    onBirthdayClick: () -> Unit,
    onGenderSelected: (GenderItem) -> Unit,
    onEmailChanged: (String) -> Unit,
    onPasswordChanged: (String) -> Unit,
    onPasswordConfirmationChanged: (String) -> Unit,
) {
    val avatarState = userState.avatar.collectAsState()
    // imageObject is typed Any because ProfileImage receives a file path, a resource id or a URL,
    // depending on the ImageVO case. With no avatar yet, the undefined_user drawable is shown.
    val imageObject: Any = when (val image = avatarState.value) {
        is ImageVO.File -> image.path
        is ImageVO.Resource -> image.resourceId
        is ImageVO.Url -> image.url
        null -> R.drawable.undefined_user
    }

    ProfileImage(
        imageObject,
        backgroundAvatarColor = Palette.paletteColor01,
        isAvatarSelectorForPreviewVisible = true,
        onClick = onAvatarClick
    )

    Spacer(modifier = Modifier.height(LocalSpacing.current.normalSpacing))

    // Unknown gets the layout that also takes guestInfo. Individual gets the layout without phone,
    // address and email. Company gets the layout with phone, address and email but no guestInfo.
    when (registrationMethod) {
        is RegistrationMethod.Unknown -> {
            EnterCustomerInfoFieldsByEmailRegistration(
                guestInfo = guestInfo,
                userState = userState,
                onNameChanged = onNameChanged,
                onCountryCodeSelected = onCountryCodeSelected,
                onPhoneNumberChanged = onPhoneNumberChanged,
                onSurnameChanged = onSurnameChanged,
                onBirthdayClick = onBirthdayClick,
                onGenderSelected = onGenderSelected,
                onAddressChanged = onAddressChanged,
                onEmailChanged = onEmailChanged,
                onPasswordChanged = onPasswordChanged,
                onPasswordConfirmationChanged = onPasswordConfirmationChanged,
                modifier = Modifier.padding(LocalSpacing.current.normalSpacing)
            )
        }
        is RegistrationMethod.Individual -> {
            EnterCustomerInfoFieldsByOAuthRegistration(
                userState = userState,
                onNameChanged = onNameChanged,
                onSurnameChanged = onSurnameChanged,
                onBirthdayClick = onBirthdayClick,
                onGenderSelected = onGenderSelected,
                onPasswordChanged = onPasswordChanged,
                onPasswordConfirmationChanged = onPasswordConfirmationChanged,
                modifier = Modifier.padding(LocalSpacing.current.normalSpacing)
            )
        }
        is RegistrationMethod.Company -> {
            EnterCustomerInfoFieldsByPhoneRegistration(
                userState = userState,
                onNameChanged = onNameChanged,
                onCountryCodeSelected = onCountryCodeSelected,
                onPhoneNumberChanged = onPhoneNumberChanged,
                onSurnameChanged = onSurnameChanged,
                onBirthdayClick = onBirthdayClick,
                onGenderSelected = onGenderSelected,
                onAddressChanged = onAddressChanged,
                onEmailChanged = onEmailChanged,
                onPasswordChanged = onPasswordChanged,
                onPasswordConfirmationChanged = onPasswordConfirmationChanged,
                modifier = Modifier.padding(LocalSpacing.current.normalSpacing)
            )
        }
    }
}

/**
 * Field set for the Unknown account type: phone with dialing code, name, surname, address,
 * birthday, gender, email, password and confirmation, stacked with half-normal spacing.
 */
@Composable
private fun EnterCustomerInfoFieldsByEmailRegistration(
    guestInfo: GuestInfo?,
    userState: EnterUserInfoViewModel.UserState,
    onPhoneNumberChanged: (String) -> Unit,
    onCountryCodeSelected: (CountryCode) -> Unit,
    onNameChanged: (String) -> Unit,
    onAddressChanged: (String) -> Unit,
    onSurnameChanged: (String) -> Unit,
    onBirthdayClick: () -> Unit,
    onGenderSelected: (GenderItem) -> Unit,
    onEmailChanged: (String) -> Unit,
    onPasswordChanged: (String) -> Unit,
    onPasswordConfirmationChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The visibility flags are local UI state. They start hidden and, because remember is used
    // rather than rememberSaveable, they are lost on configuration changes.
    val isPasswordVisible = remember { mutableStateOf(false) }
    val isPasswordConfirmationVisible = remember { mutableStateOf(false) }

    Column(
        modifier = modifier.wrapContentHeight(),
        verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.halfNormalSpacing),
        horizontalAlignment = Alignment.Start,
    ) {

        // The country code is collected here, while the phone number state is handed to the field
        // widget without being collected.
        val selectedCountryCode = userState.selectedCountryCode.collectAsState()
        PhoneNumberFieldWithDialingCode(
            value = userState.phoneNumber.state,
            selectedCountryCode = selectedCountryCode.value,
            onPhoneNumberChange = onPhoneNumberChanged,
            onSelectedCountryCodeChanged = onCountryCodeSelected,
        )
        // Only name, surname and address get sentence capitalization. The later list of email and
        // password fields uses the widget's default keyboard options.
        listOf(
            FieldState(
                value = userState.name.state,
                primaryPlaceholder = stringResource(id = R.string.name_primary_hint),
                secondaryPlaceholder = stringResource(id = R.string.name_internal_hint),
                valueChange = onNameChanged,
                borderColor = MaterialTheme.colors.onPrimary,
            ),
            FieldState(
                value = userState.surname.state,
                primaryPlaceholder = stringResource(id = R.string.surname_primary_hint),
                secondaryPlaceholder = stringResource(id = R.string.surname_primary_hint),
                valueChange = onSurnameChanged,
                borderColor = MaterialTheme.colors.onPrimary,
            ),
            FieldState(
                value = userState.address.state,
                primaryPlaceholder = stringResource(id = R.string.address_primary_hint),
                secondaryPlaceholder = stringResource(id = R.string.address_internal_hint),
                valueChange = onAddressChanged,
                borderColor = MaterialTheme.colors.onPrimary,
            )
        ).forEach { field ->
            field.ValidationFieldWidget(
                keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences)
            )
        }
        // The birthday field takes no typing. A click goes to onDateOfBirthClick, the date picker
        // in HandleViewEffect writes the chosen date into userState.birthday, and the text of that
        // state is shown here.
        val birthday = userState.birthday.state.collectAsState()
        ClickableField(
            leadingSlot = { Icon(imageVector = Icons.Filled.DateRange, contentDescription = null) },
            primaryText = birthday.value.text,
            textColor = inputTextColor(birthday.value),
            primaryPlaceholder = stringResource(R.string.birthday_primary_hint),
            secondaryPlaceholder = stringResource(R.string.birthday_primary_hint),
            onClick = onBirthdayClick,
        )
        // The dropdown lists every GenderItem value in declaration order. The text uses the
        // placeholder colour while no gender is selected or the selected item has a null title,
        // and the selected colour otherwise.
        val gender = userState.gender.collectAsState()
        ItemsDropDown(
            items = GenderItem.values().toList(),
            placeholder = stringResource(id = R.string.gender_primary_hint),
            secondaryPlaceholder = stringResource(id = R.string.gender_internal_hint),
            selectedItem = gender.value,
            textColor = if (gender.value?.title == null) Palette.placeholderColor else Palette.selectedColor,
            onItemSelect = { onGenderSelected(it) }
        )
        // The email field is editable only when guestInfo is null or its email is null or empty.
        // For example, guest info with a non-empty email locks the field, while a null guestInfo
        // leaves it enabled.
        listOf(
            FieldState(
                value = userState.email.state,
                primaryPlaceholder = stringResource(id = R.string.email_primary_hint),
                secondaryPlaceholder = stringResource(id = R.string.email_internal_hint),
                valueChange = onEmailChanged,
                borderColor = MaterialTheme.colors.onPrimary,
                isEnabled = guestInfo?.email.isNullOrEmpty(),
            ),
            FieldState(
                value = userState.password.state,
                primaryPlaceholder = stringResource(id = R.string.password_primary_hint),
                secondaryPlaceholder = stringResource(id = R.string.password_internal_hint),
                valueChange = onPasswordChanged,
                visualTransformation = passwordVisualTransformation(isPasswordVisible.value),
                onTrailingIconClick = { isPasswordVisible.value = !isPasswordVisible.value },
                borderColor = MaterialTheme.colors.onPrimary,
                leadingSlot = { PasswordIcon(isPasswordVisible.value) },

                ),
            FieldState(
                value = userState.passwordConfirmation.state,
                primaryPlaceholder = stringResource(id = R.string.password_again_primary_hint),
                secondaryPlaceholder = stringResource(id = R.string.password_again_internal_hint),
                valueChange = onPasswordConfirmationChanged,
                visualTransformation = passwordVisualTransformation(isPasswordConfirmationVisible.value),
                onTrailingIconClick = {
                    isPasswordConfirmationVisible.value = !isPasswordConfirmationVisible.value
                },
                borderColor = MaterialTheme.colors.onPrimary,
                leadingSlot = { PasswordIcon(isPasswordConfirmationVisible.value) },

                )
        )
            .forEach { field ->
                field.ValidationFieldWidget()
            }
    }
}

/**
 * Field set for the Individual account type. It is the Unknown layout without phone, address and
 * email, so only name, surname, birthday, gender, password and confirmation are shown.
 */
@Composable
private fun EnterCustomerInfoFieldsByOAuthRegistration(
    userState: EnterUserInfoViewModel.UserState,
    onBirthdayClick: () -> Unit,
    onGenderSelected: (GenderItem) -> Unit,
    onNameChanged: (String) -> Unit,
    onSurnameChanged: (String) -> Unit,
    onPasswordChanged: (String) -> Unit,
    onPasswordConfirmationChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each layout keeps its own visibility flags. Switching to another layout drops these, and the
    // new layout's flags start hidden.
    val isPasswordVisible = remember { mutableStateOf(false) }
    val isPasswordConfirmationVisible = remember { mutableStateOf(false) }

    Column(
        modifier = modifier.wrapContentHeight(),
        verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.halfNormalSpacing),
        horizontalAlignment = Alignment.Start,
    ) {

        // Sentence capitalization applies to name and surname only. The password fields below use
        // the default keyboard options.
        listOf(
            FieldState(
                value = userState.name.state,
                primaryPlaceholder = stringResource(id = R.string.name_primary_hint),
                secondaryPlaceholder = stringResource(id = R.string.name_internal_hint),
                valueChange = onNameChanged,
                borderColor = MaterialTheme.colors.onPrimary,
            ),
            FieldState(
                value = userState.surname.state,
                primaryPlaceholder = stringResource(id = R.string.surname_primary_hint),
                secondaryPlaceholder = stringResource(id = R.string.surname_primary_hint),
                valueChange = onSurnameChanged,
                borderColor = MaterialTheme.colors.onPrimary,
            )
        ).forEach { field ->
            field.ValidationFieldWidget(
                keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences)
            )
        }

        // Same click-only birthday field as the other layouts. Its text comes from
        // userState.birthday, which only the date picker writes.
        val birthday = userState.birthday.state.collectAsState()
        ClickableField(
            leadingSlot = { Icon(imageVector = Icons.Filled.DateRange, contentDescription = null) },
            primaryText = birthday.value.text,
            textColor = inputTextColor(birthday.value),
            primaryPlaceholder = stringResource(R.string.birthday_primary_hint),
            secondaryPlaceholder = stringResource(R.string.birthday_primary_hint),
            onClick = onBirthdayClick,
        )
        // Same gender dropdown and the same colour rule for a missing title as the other layouts.
        val gender = userState.gender.collectAsState()
        ItemsDropDown(
            items = GenderItem.values().toList(),
            placeholder = stringResource(id = R.string.gender_primary_hint),
            secondaryPlaceholder = stringResource(id = R.string.gender_internal_hint),
            selectedItem = gender.value,
            textColor = if (gender.value?.title == null) Palette.placeholderColor else Palette.selectedColor,
            onItemSelect = { onGenderSelected(it) }
        )

        // Each password field toggles its own flag from its trailing icon. That flag drives both
        // the visual transformation and the leading PasswordIcon, so icon and masking stay in
        // step.
        listOf(
            FieldState(
                value = userState.password.state,
                primaryPlaceholder = stringResource(id = R.string.password_primary_hint),
                secondaryPlaceholder = stringResource(id = R.string.password_internal_hint),
                valueChange = onPasswordChanged,
                visualTransformation = passwordVisualTransformation(isPasswordVisible.value),
                onTrailingIconClick = { isPasswordVisible.value = !isPasswordVisible.value },
                borderColor = MaterialTheme.colors.onPrimary,
                leadingSlot = { PasswordIcon(isPasswordVisible.value) },

                ),
            FieldState(
                value = userState.passwordConfirmation.state,
                primaryPlaceholder = stringResource(id = R.string.password_again_primary_hint),
                secondaryPlaceholder = stringResource(id = R.string.password_again_internal_hint),
                valueChange = onPasswordConfirmationChanged,
                visualTransformation = passwordVisualTransformation(isPasswordConfirmationVisible.value),
                onTrailingIconClick = {
                    isPasswordConfirmationVisible.value = !isPasswordConfirmationVisible.value
                },
                borderColor = MaterialTheme.colors.onPrimary,
                leadingSlot = { PasswordIcon(isPasswordConfirmationVisible.value) },

                )
        )
            .forEach { field ->
                field.ValidationFieldWidget()
            }
    }
}

/**
 * Field set for the Company account type, with the same fields as the Unknown layout. The email
 * field leaves isEnabled at the FieldState default, because this layout receives no guestInfo.
 */
@Composable
private fun EnterCustomerInfoFieldsByPhoneRegistration(
    userState: EnterUserInfoViewModel.UserState,
    onPhoneNumberChanged: (String) -> Unit,
    onCountryCodeSelected: (CountryCode) -> Unit,
    onGenderSelected: (GenderItem) -> Unit,
    onNameChanged: (String) -> Unit,
    onSurnameChanged: (String) -> Unit,
    onAddressChanged: (String) -> Unit,
    onPasswordChanged: (String) -> Unit,
    onEmailChanged: (String) -> Unit,
    onBirthdayClick: () -> Unit,
    onPasswordConfirmationChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Password visibility starts hidden each time this layout enters composition.
    val isPasswordVisible = remember { mutableStateOf(false) }
    val isPasswordConfirmationVisible = remember { mutableStateOf(false) }

    Column(
        modifier = modifier.wrapContentHeight(),
        verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.halfNormalSpacing),
        horizontalAlignment = Alignment.Start,
    ) {

        val selectedCountryCode = userState.selectedCountryCode.collectAsState()
        // isFocused = false is passed here, while the Unknown layout leaves that parameter at its
        // default.
        PhoneNumberFieldWithDialingCode(
            value = userState.phoneNumber.state,
            selectedCountryCode = selectedCountryCode.value,
            onPhoneNumberChange = onPhoneNumberChanged,
            onSelectedCountryCodeChanged = onCountryCodeSelected,
            isFocused = false
        )

        // Name, surname and address fields use sentence capitalization, as in the Unknown layout.
        listOf(
            FieldState(
                value = userState.name.state,
                primaryPlaceholder = stringResource(id = R.string.name_primary_hint),
                secondaryPlaceholder = stringResource(id = R.string.name_internal_hint),
                valueChange = onNameChanged,
                borderColor = MaterialTheme.colors.onPrimary,
            ),
            FieldState(
                value = userState.surname.state,
                primaryPlaceholder = stringResource(id = R.string.surname_primary_hint),
                secondaryPlaceholder = stringResource(id = R.string.surname_primary_hint),
                valueChange = onSurnameChanged,
                borderColor = MaterialTheme.colors.onPrimary,
            ),
            FieldState(
                value = userState.address.state,
                primaryPlaceholder = stringResource(id = R.string.address_primary_hint),
                secondaryPlaceholder = stringResource(id = R.string.address_internal_hint),
                valueChange = onAddressChanged,
                borderColor = MaterialTheme.colors.onPrimary,
            )
        ).forEach { field ->
            field.ValidationFieldWidget(
                keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences)
            )
        }

        // Birthday and gender below behave as in the other layouts: a click-only date field and a
        // dropdown over all GenderItem values.
        val birthday = userState.birthday.state.collectAsState()
        ClickableField(
            leadingSlot = { Icon(imageVector = Icons.Filled.DateRange, contentDescription = null) },
            primaryText = birthday.value.text,
            textColor = inputTextColor(birthday.value),
            primaryPlaceholder = stringResource(R.string.birthday_primary_hint),
            secondaryPlaceholder = stringResource(R.string.birthday_primary_hint),
            onClick = onBirthdayClick,
        )
        val gender = userState.gender.collectAsState()
        ItemsDropDown(
            items = GenderItem.values().toList(),
            placeholder = stringResource(id = R.string.gender_primary_hint),
            secondaryPlaceholder = stringResource(id = R.string.gender_internal_hint),
            selectedItem = gender.value,
            textColor = if (gender.value?.title == null) Palette.placeholderColor else Palette.selectedColor,
            onItemSelect = { onGenderSelected(it) }
        )

        // Unlike the Unknown layout, the email field sets no isEnabled here, so guest data cannot
        // lock it.
        listOf(
            FieldState(
                value = userState.email.state,
                primaryPlaceholder = stringResource(id = R.string.email_primary_hint),
                secondaryPlaceholder = stringResource(id = R.string.email_internal_hint),
                valueChange = onEmailChanged,
                borderColor = MaterialTheme.colors.onPrimary,
            ),
            FieldState(
                value = userState.password.state,
                primaryPlaceholder = stringResource(id = R.string.password_primary_hint),
                secondaryPlaceholder = stringResource(id = R.string.password_internal_hint),
                valueChange = onPasswordChanged,
                visualTransformation = passwordVisualTransformation(isPasswordVisible.value),
                onTrailingIconClick = { isPasswordVisible.value = !isPasswordVisible.value },
                borderColor = MaterialTheme.colors.onPrimary,
                leadingSlot = { PasswordIcon(isPasswordVisible.value) },

                ),
            FieldState(
                value = userState.passwordConfirmation.state,
                primaryPlaceholder = stringResource(id = R.string.password_again_primary_hint),
                secondaryPlaceholder = stringResource(id = R.string.password_again_internal_hint),
                valueChange = onPasswordConfirmationChanged,
                visualTransformation = passwordVisualTransformation(isPasswordConfirmationVisible.value),
                onTrailingIconClick = {
                    isPasswordConfirmationVisible.value = !isPasswordConfirmationVisible.value
                },
                borderColor = MaterialTheme.colors.onPrimary,
                leadingSlot = { PasswordIcon(isPasswordConfirmationVisible.value) },

                )
        )
            .forEach { field ->
                field.ValidationFieldWidget()
            }
    }
}
