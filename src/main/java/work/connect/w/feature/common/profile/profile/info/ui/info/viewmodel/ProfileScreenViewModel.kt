/*
 * Drives a profile-editing screen: it loads the current user's info, mirrors it into an editable
 * form, validates the edits, and saves them back together with an optional new avatar. Loaded or
 * saved info lives in viewState, and viewStateFlow copies each success into customerState. The
 * derived flags addressWasChanged, phoneVerified, emailVerified and saveButtonEnabled compare the
 * form against that loaded info. One-shot UI requests, such as dialogs, pickers and navigation
 * hints, go out through viewEffects. Each Success is copied into the form only while viewStateFlow
 * has a collector, because it is shared lazily.
 */
package work.connect.w.feature.common.profile.profile.info.ui.info.viewmodel

import account.DeleteUserAccountUseCase
import android.net.Uri
import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import viewmodel.BaseViewModel
import app.country.CountryCode
import app.dispatchers.DispatcherProvider
import email.ChatViewData as EmailAddress
import app.remote5.VerifyEmailTokenUseCase
import app.remote5.VerifyExistUserEmailUseCase
import app.data.source.ItemDataSource as SelectedEnvironmentUseCase
import app.environment2.EnvironmentTypeMapper
import app.mapping2.EmailVerificationErrorMapper
import app.mapping2.PhoneVerificationErrorMapper
import form.field.FormField
import form.field.ValidatedValue
import image.LocalImageUseCase
import image.UploadImageUseCase
import java.io.File
import java.io.InputStream
import java.net.URI
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import mapper.CurrentUserInfoMapper
import mapper.NewUserMapper
import media.isImageExtension
import app.network2.VerifyExistUserPhoneUseCase
import usecase.CurrentUserInfoUseCase
import usecase.UpdateUserUseCase
import app.selection.SelectableItem as Region
import app.result2.Completion
import app.result2.Result2
import app.user.model.CurrentUserInfo
import app.user.model.NewUser
import app.user.model.Phone
import app.user.model.SocialLinks
import app.text.StringSource as BirthdayValidator
import app.verification5.AuthVerification as AuthVerifications
import app.result.Outcome
import work.connect.w.R
import work.connect.w.common_enum_ui.ui.gender.data.GenderItem
import work.connect.w.core.base.data.ImageVO
import work.connect.w.core.base.data.util.mapToViewState
import work.connect.w.core.base.data.util.successValueOrNull
import kotlinx.coroutines.launch
import util.ObjectUtils
import result.state.MessageState
import app.selection.TranslatableTitle
import validation.isValid

/**
 * A non-empty token makes init verify an email token before loading; goToOtpCodeScreen receives
 * the raw phone text after a successful phone check.
 */
class ProfileScreenViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val updateUserUseCase: UpdateUserUseCase,
    private val birthdayValidator: BirthdayValidator,
    private val newUserMapper: NewUserMapper,
    private val mapper: CurrentUserInfoMapper,
    private val currentUserInfoUseCase: CurrentUserInfoUseCase,
    private val uploadImageUseCase: UploadImageUseCase,
    private val localImageUseCase: LocalImageUseCase,
    private val deleteUserAccountUseCase: DeleteUserAccountUseCase,
    private val verifyExistUserPhoneUseCase: VerifyExistUserPhoneUseCase,
    private val verifyExistUserEmailUseCase: VerifyExistUserEmailUseCase,
    private val phoneVerificationErrorsMapper: PhoneVerificationErrorMapper,
    private val emailVerificationErrorsMapper: EmailVerificationErrorMapper,
    private val verifyEmailTokenUseCase: VerifyEmailTokenUseCase,
    private val selectedEnvironmentUseCase: SelectedEnvironmentUseCase,
    private val environmentPathMapper: EnvironmentTypeMapper,
    private val token: String,
    internal val goToOtpCodeScreen: (String) -> Unit,
) : BaseViewModel(coroutineContextProvider) {

    /**
     * Inside this class it is only ever written by hideLoading, which sets false; it is public and
     * mutable, so callers may set it to true.
     */
    val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = isLoading.asStateFlow()

    /** The id of the user whose profile is shown. */
    val userId: String get() = customerState.id.value

    /**
     * Created with no replay and no buffer, so an effect emitted while nothing collects is lost,
     * and emit suspends until current collectors take it.
     */
    internal val viewEffects = MutableSharedFlow<ViewEffect>()
    val viewEffectsFlow = viewEffects.asSharedFlow()

    /**
     * Holds the last loaded or saved user info; every comparison against the stored profile reads
     * it.
     */
    private var viewState: MutableStateFlow<Outcome<CurrentUserInfo>> = MutableStateFlow(Outcome.Idle)

    // Every successfully loaded user info is copied into the editable form state.
    val viewStateFlow: StateFlow<Outcome<CurrentUserInfo>> = viewState
        .onEach { state ->
            successValueOrNull(state)?.let { currentUserInfo ->
                customerState.applyUserInfo(currentUserInfo)
            }
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, Outcome.Idle)

    /**
     * Each FormField pairs an error string resource with a validator delegated to
     * updateUserUseCase; city and district accept any value, address is always valid, and the
     * avatar starts as the placeholder drawable until info is applied.
     */
    val customerState: CustomerState = CustomerState(
        id = MutableStateFlow(""),
        avatar = MutableStateFlow(ImageVO.Resource(R.drawable.undefined_user)),
        phone = FormField(
            error = R.string.validation_error_invalid_email,
            validator = { updateUserUseCase.isPhoneValid(it) },
        ),
        firstName = FormField(
            error = R.string.validation_error_invalid_email,
            validator = { updateUserUseCase.isNameValid(it) },
        ),
        lastName = FormField(
            error = R.string.validation_error_invalid_email,
            validator = { updateUserUseCase.isNameValid(it) },
        ),
        email = FormField(
            error = R.string.validation_error_invalid_email,
            validator = { updateUserUseCase.isEmailValid(it) },
        ),
        newPassword = FormField(
            error = R.string.validation_error_invalid_password,
            validator = { newPassword -> updateUserUseCase.isPasswordValid(newPassword) },
        ),
        oldPassword = FormField(
            error = R.string.validation_error_invalid_password,
            validator = { oldPassword -> updateUserUseCase.isPasswordValid(oldPassword) },
        ),
        instagramLink = FormField(
            error = R.string.validation_error_invalid_instagram_link,
            validator = { instagramLink -> updateUserUseCase.isInstagramLinkValid(instagramLink) },
        ),
        facebookLink = FormField(
            error = R.string.validation_error_invalid_facebook_link,
            validator = { facebookLink -> updateUserUseCase.isFacebookLinkValid(facebookLink) },
        ),
        city = ValidatedValue(
            parser = { true },
            initialValue = null,
        ),
        district = ValidatedValue(
            parser = { true },
            initialValue = null,
        ),
        address = FormField(
            isValidValidator = { true },
        ),
        gender = MutableStateFlow(GenderItem.NotIndicated),
        birthday = FormField(
            error = R.string.validation_error_invalid_email,
            validator = { true },
        ),
        stripeOnboardingIsFinished = MutableStateFlow(false),
        iyzicoOnboardingIsFinished = MutableStateFlow(false),
        verification = MutableStateFlow(AuthVerifications()),
        selectedCountryCode = MutableStateFlow(CountryCode()),
    )

    /**
     * This flag is false until viewState holds a Success. After that it compares only the avatar,
     * city and district with the loaded values. For example, if city X was loaded and the user
     * picks Y, the flag is true; picking X again makes it false.
     */
    val addressWasChanged: StateFlow<Boolean> = combine(
        customerState.avatar,
        customerState.city.state,
        customerState.district.state,
        viewState,
    ) { avatar, city, district, state ->
        val currentUserInfo = successValueOrNull(state)
        // A null here covers Idle, Loading and Failure, so nothing counts as changed before a
        // successful load.
        currentUserInfo != null &&
            (avatar != currentUserInfo.avatar || city != currentUserInfo.city || district != currentUserInfo.district)
    }.stateIn(viewModelScope, SharingStarted.Lazily, false)

    // The phone counts as verified only while it still equals the stored one.
    val phoneVerified: StateFlow<Boolean> = combine(
        customerState.updatedPhone,
        viewState,
    ) { phone, state ->
        if ((successValueOrNull(state)?.phone?.number ?: "") == phone.number &&
            (successValueOrNull(state)?.phone?.dialCode ?: "") == phone.dialCode
        ) {
            // verification is read as a plain value, not combined, so a change to it alone does
            // not re-emit this flag.
            customerState.verification.value.phone.isVerified
        } else {
            // Example: stored dial code "+90" with number "555" against typed "556" gives false,
            // whatever the stored verification says.
            false
        }
    }.stateIn(viewModelScope, SharingStarted.Lazily, false)

    // The email counts as verified only while it still equals the stored one.
    val emailVerified: StateFlow<Boolean> = combine(
        customerState.updatedEmail,
        viewState,
    ) { email, state ->
        if ((successValueOrNull(state)?.email ?: "") == email.email) {
            // As with the phone, verification is read at emission time and does not trigger a new
            // value by itself.
            customerState.verification.value.email.isVerified
        } else {
            // Until a Success is loaded, the stored email counts as "", so any non-empty typed
            // email yields false.
            false
        }
    }.stateIn(viewModelScope, SharingStarted.Lazily, false)

    /**
     * isUnchanged compares the loaded info with a snapshot built from the form. While nothing is
     * loaded, null never equals that snapshot, so the form counts as changed. With nothing edited,
     * the button then depends only on passwordsValid.
     */
    val saveButtonEnabled: StateFlow<Boolean> = combine(
        customerState.notRequiredFieldsAreValid,
        viewState,
        customerState.requiredFieldsIsValid,
        customerState.passwordsFieldsAreValid,
        addressWasChanged,
    ) { notRequiredFieldsValid, state, requiredFieldsValid, passwordsValid, addressChanged ->
        val isUnchanged = successValueOrNull(state) == customerState.toCurrentUserInfo()
        // Saving needs all fields valid and either something changed or both password fields
        // valid.
        notRequiredFieldsValid && requiredFieldsValid && (!(isUnchanged && !addressChanged) || passwordsValid)
    }.stateIn(viewModelScope, SharingStarted.Lazily, false)

    /**
     * Only one of the two paths runs; both end in loadUserInfo.
     */
    init {
        if (token.isNotEmpty()) {
            verifyEmailToken()
        } else {
            loadUserInfo()
        }
    }

    /**
     * The token result is not inspected; loading follows whether verification succeeded or failed.
     */
    private fun verifyEmailToken() {
        launch(ioContext) {
            verifyEmailTokenUseCase.verifyToken(token)
            // Runs in the same coroutine after verifyToken returns, so the info is fetched only
            // once verification has finished.
            loadUserInfo()
        }
    }

    /**
     * Publishes Loading first, then the use case result mapped through mapper into Success or
     * Failure; the returned Job lets callers wait for the load.
     */
    fun loadUserInfo(): Job = launch {
        viewState.value = Outcome.Loading
        viewState.value = mapToViewState(mapper) { currentUserInfoUseCase.getCurrentUserInfo() }
    }

    /**
     * Launched as its own coroutine, so callers carry on without waiting for a collector to
     * receive ShowLoading.
     */
    private fun showLoadingScreen(): Job = launch(ioContext) {
        viewEffects.emit(ViewEffect.ShowLoading)
    }

    private fun showErrorDialog(@StringRes errorCode: Int): Job = launch(ioContext) {
        viewEffects.emit(ViewEffect.ShowErrorDialog(errorCode))
    }

    /**
     * A File avatar holds a file URI string, as stored by setPhoto, which is turned back into a
     * File. A Url avatar is uploaded by address. Any other kind, such as the placeholder Resource,
     * calls upload with no arguments.
     */
    private suspend fun uploadAvatarFile(avatar: ImageVO): Completion = when (avatar) {
        is ImageVO.File -> {
            val file = File(URI(avatar.path))
            val result = uploadImageUseCase.upload(file = file)
            // deleteOnExit only schedules deletion for JVM shutdown; the local copy stays on disk
            // until then.
            file.deleteOnExit()
            result
        }

        is ImageVO.Url -> uploadImageUseCase.upload(url = avatar.url)
        else -> uploadImageUseCase.upload()
    }

    /**
     * Besides emitting the effect, it empties the old-password field to "", which changes what
     * passwordsFieldsAreValid sees.
     */
    fun clearViewEffect(): Job = launch(ioContext) {
        viewEffects.emit(ViewEffect.ClearViewEffect)
        customerState.oldPassword.update("")
    }

    /**
     * The email sent is taken from toNewUser, so a null form value becomes "". A failure's message
     * is mapped to a string resource for the error dialog, and a success asks the UI to show the
     * check-your-email notice.
     */
    fun verifyExistUserEmail(): Job = launch(ioContext) {
        showLoadingScreen()
        when (val result = verifyExistUserEmailUseCase(EmailAddress(customerState.toNewUser().email ?: ""))) {
            is Result2.Failure -> {
                val errorText = emailVerificationErrorsMapper.map(result.cause.message ?: "").textId
                showErrorDialog(errorText)
            }

            is Result2.Success -> launch(ioContext) {
                viewEffects.emit(ViewEffect.ShowCheckYourEmail)
            }
        }
    }

    /**
     * toNewUser is built twice here, once for each part of the phone.
     */
    fun verifyExistUserPhone(): Job = launch(ioContext) {
        showLoadingScreen()
        val dialCode = customerState.toNewUser().phone?.dialCode
        val number = customerState.toNewUser().phone?.number
        // The number is sent as dial code followed by digits, e.g. "+90" and "5551234567" give
        // "+905551234567".
        when (val result = verifyExistUserPhoneUseCase.verifyPhone(dialCode + number)) {
            is Result2.Failure -> {
                val errorText = phoneVerificationErrorsMapper.map(result.cause.message ?: "").textId
                showErrorDialog(errorText)
            }

            is Result2.Success -> {
                val otpCode = result.value.otpCode
                launch(ioContext) {
                    viewEffects.emit(ViewEffect.ShowOtpCode(otpCode))
                }
                // The navigation callback runs on mainContext and receives only the form's phone
                // text, without the dial code.
                withContext(mainContext) {
                    goToOtpCodeScreen(customerState.phone.value ?: "")
                }
            }
        }
    }

    /**
     * The country code is set first, and then the current phone text is pushed through setPhone
     * again.
     */
    fun countryCodeChanged(countryCode: CountryCode): Job = launch(ioContext) {
        customerState.selectedCountryCode.value = countryCode
        customerState.setPhone(customerState.phone.value ?: "")
    }

    /**
     * A failure without a message shows an empty toast text.
     */
    fun deleteUserAccount(): Job = launch(ioContext) {
        when (val result = deleteUserAccountUseCase.deleteAccount()) {
            is Result2.Success -> viewEffects.emit(ViewEffect.AccountDeleted)
            is Result2.Failure -> viewEffects.emit(ViewEffect.ShowToast(result.cause.message ?: ""))
        }
    }

    /**
     * Only clears the flag; nothing else changes.
     */
    fun hideLoading() {
        isLoading.value = false
    }

    /**
     * Discards form edits by reapplying the last loaded info; it does nothing unless viewState
     * holds a Success.
     */
    fun applyCurrentUserInfo() {
        successValueOrNull(viewState.value)?.let { currentUserInfo ->
            customerState.applyUserInfo(currentUserInfo)
        }
    }

    /**
     * The copy into a local file runs on ioContext, and the avatar update and effect run on the
     * launch context.
     */
    fun setPhoto(
        photo: InputStream?,
        name: String?,
        extension: String?,
    ): Job = launch {
        // On failure the stream is left open and File("") is used; its extension is "", and that
        // goes through the same image check below.
        val imageFile = when (val result = withContext(ioContext) { localImageUseCase.localImage(photo, name ?: "", extension ?: "", "avatar") }) {
            is Result2.Failure -> File("")
            is Result2.Success -> {
                photo?.close()
                result.value
            }
        }
        if (imageFile.extension.isImageExtension()) {
            // The file URI string stored here is what uploadAvatarFile later turns back into a
            // File.
            customerState.avatar.value = ImageVO.File(path = Uri.fromFile(imageFile).toString())
        } else {
            viewEffects.emit(ViewEffect.ShowImageError)
        }
    }

    /**
     * Runs setPhone off the main context; the phone field's state drives updatedPhone and
     * phoneVerified.
     */
    fun phoneChanged(phone: String): Job = launch(ioContext) {
        customerState.setPhone(phone)
    }

    /**
     * Only asks the UI to show a date picker; birthday is written through the form field
     * afterwards.
     */
    fun openCalendarPicker(): Job = launch {
        viewEffects.emit(ViewEffect.OpenCalendarPicker)
    }

    /**
     * Emits the request only; the picked image arrives later through setPhoto.
     */
    fun openImagePicker(): Job = launch(ioContext) {
        viewEffects.emit(ViewEffect.OpenImagePicker)
    }

    /**
     * Only emits a confirmation request; the account is removed by deleteUserAccount.
     */
    fun tryToDeleteUserAccount(): Job = launch(ioContext) {
        viewEffects.emit(ViewEffect.TryToDeleteUserAccount)
    }

    /**
     * The avatar is read before Loading is published, so it is the value in place when saving
     * starts.
     */
    fun updateCustomerInfo(): Job = launch {
        val avatar = customerState.avatar.value
        viewState.value = Outcome.Loading
        // A failed avatar upload ends the save with that failure; otherwise the profile update
        // decides success or failure.
        viewState.value = when (val result = withContext(ioContext) {
            val uploadResult = uploadAvatarFile(avatar)
            if (uploadResult is Completion.Error) {
                uploadResult
            } else {
                updateUserUseCase.updateCustomerProfile(newUserMapper.map(customerState.toNewUser()))
            }
        }) {
            is Completion.Done -> {
                // Both password fields are set to null after a successful save, so the next
                // toNewUser sends them as absent.
                customerState.newPassword.update(null)
                customerState.oldPassword.update(null)
                // The saved form snapshot becomes the new baseline without a reload. Through
                // viewStateFlow it is also applied back to the form, and the change flags reset
                // against it.
                Outcome.Success(customerState.toCurrentUserInfo())
            }

            is Completion.Error -> Outcome.Failure(ObjectUtils.toFailureCause(result.cause))
        }
    }

    /**
     * The derived flows below capture the flows present at construction, so reassigning the var
     * properties would leave them watching the old flows.
     */
    data class CustomerState(
        var id: MutableStateFlow<String>,
        var avatar: MutableStateFlow<ImageVO>,
        val phone: FormField,
        val firstName: FormField,
        val lastName: FormField,
        val instagramLink: FormField,
        val facebookLink: FormField,
        val email: FormField,
        val newPassword: FormField,
        val oldPassword: FormField,
        val city: ValidatedValue<Region?>,
        val district: ValidatedValue<Region?>,
        val address: FormField,
        val gender: MutableStateFlow<GenderItem>,
        val birthday: FormField,
        val stripeOnboardingIsFinished: MutableStateFlow<Boolean>,
        val iyzicoOnboardingIsFinished: MutableStateFlow<Boolean>,
        val verification: MutableStateFlow<AuthVerifications>,
        var selectedCountryCode: MutableStateFlow<CountryCode>,
    ) {
        /**
         * Address is built with an always-true validator, so in practice this depends on the two
         * name fields.
         */
        val requiredFieldsIsValid: Flow<Boolean> = combine(
            firstName.state,
            lastName.state,
            address.state,
        ) { firstNameState, lastNameState, addressState ->
            firstNameState.isValid() && lastNameState.isValid() && addressState.isValid()
        }

        /**
         * Emits whenever the phone text or the selected country changes, e.g. "555" with dial code
         * "+90" gives a Phone with number "555" and dial code "+90".
         */
        val updatedPhone: Flow<Phone> = combine(
            phone.state,
            selectedCountryCode,
        ) { phoneState, countryCode ->
            Phone(
                phoneState.value,
                countryCode.dialCode,
                (countryCode.flag as ImageVO.Url).url,
                countryCode.isoCode,
            )
        }

        /**
         * combine over a single flow just wraps each email text in an EmailAddress.
         */
        val updatedEmail: Flow<EmailAddress> = combine(email.state) { states ->
            EmailAddress(states.first().value)
        }

        val notRequiredFieldsAreValid: Flow<Boolean> = combine(
            facebookLink.state,
            instagramLink.state,
            birthday.state,
            gender,
        ) { facebookLinkState, instagramLinkState, birthdayState, gender ->
            ProfileScreenViewModelCustomerStateNotRequiredFieldsAreValid1(facebookLinkState, instagramLinkState, birthdayState, gender)
        }

        /**
         * Both the new and the old password must pass; saveButtonEnabled uses this when nothing
         * else was edited.
         */
        val passwordsFieldsAreValid: Flow<Boolean> = combine(
            newPassword.state,
            oldPassword.state,
        ) { newPasswordState, oldPasswordState ->
            newPasswordState.isValid() && oldPasswordState.isValid()
        }

        /**
         * Builds the upload payload from current field values; null texts become "", and city and
         * district are sent as their titles.
         */
        fun toNewUser(): NewUser {
            val phone = Phone(
                this.phone.value ?: "",
                selectedCountryCode.value.dialCode,
                (selectedCountryCode.value.flag as ImageVO.Url).url,
                selectedCountryCode.value.isoCode,
            )
            // Empty password fields are sent as absent.
            val newPasswordValue = if ((this.newPassword.value ?: "").isEmpty()) null else this.newPassword.value
            val oldPasswordValue = if ((this.oldPassword.value ?: "").isEmpty()) null else this.oldPassword.value
            // Arguments are positional, so their order must match the NewUser constructor.
            return NewUser(
                id.value,
                "",
                firstName.value ?: "",
                lastName.value ?: "",
                city.current()?.title ?: "",
                email.value ?: "",
                district.current()?.title ?: "",
                address.value ?: "",
                gender.value,
                phone,
                birthday.value ?: "",
                newPasswordValue,
                oldPasswordValue,
                SocialLinks(facebookLink.value ?: "", instagramLink.value ?: ""),
            )
        }

        /**
         * The form as a CurrentUserInfo, comparable with the loaded one to tell whether anything
         * was edited.
         */
        fun toCurrentUserInfo(): CurrentUserInfo = CurrentUserInfo(
            id = id.value,
            firstName = firstName.text ?: "",
            lastName = lastName.text ?: "",
            stripeOnboardingIsFinished = stripeOnboardingIsFinished.value,
            iyzicoOnboardingIsFinished = iyzicoOnboardingIsFinished.value,
            city = city.getValue() ?: Region(title = "", translatableTitle = TranslatableTitle()),
            district = district.getValue() ?: Region(title = "", translatableTitle = TranslatableTitle()),
            address = address.text ?: "",
            phone = Phone(
                phone.text ?: "",
                selectedCountryCode.value.dialCode,
                (selectedCountryCode.value.flag as? ImageVO.Url)?.url ?: "",
                selectedCountryCode.value.isoCode,
            ),
            email = email.text ?: "",
            birthday = birthday.text ?: "",
            avatar = avatar.value,
            gender = gender.value,
            socialLinks = SocialLinks(facebookLink.text ?: "", instagramLink.text ?: ""),
            verifications = verification.value,
        )

        /**
         * Same as setAddress.
         */
        fun updateAddress(address: String) = setAddress(address)

        fun setAddress(address: String) {
            this.address.update(address)
        }

        /**
         * A null avatar falls back to the placeholder drawable, the same default the form starts
         * with.
         */
        fun setAvatar(vo: ImageVO?) {
            avatar.value = vo ?: ImageVO.Resource(R.drawable.undefined_user)
        }

        fun setPhone(phoneNumber: String) {
            phone.update(phoneNumber)
        }

        /**
         * A stored profile without a phone number gets a default CountryCode instead of its stored
         * dial code, ISO code and flag.
         */
        fun applyUserInfo(currentUserInfo: CurrentUserInfo) {
            val countryCode = if (currentUserInfo.phone.number.isEmpty()) {
                CountryCode()
            } else {
                CountryCode(
                    dialCode = currentUserInfo.phone.dialCode,
                    isoCode = currentUserInfo.phone.isoCode,
                    flag = ImageVO.Url(currentUserInfo.phone.flagUrl),
                )
            }
            id.value = currentUserInfo.id
            setAvatar(currentUserInfo.avatar)
            setPhone(currentUserInfo.phone.number)
            // Each assignment and update emits separately, so derived flows can briefly see a mix
            // of old and new values while this runs.
            selectedCountryCode.value = countryCode
            district.update(currentUserInfo.district)
            city.update(currentUserInfo.city)
            setAddress(currentUserInfo.address)
            lastName.update(currentUserInfo.lastName)
            firstName.update(currentUserInfo.firstName)
            email.update(currentUserInfo.email)
            gender.value = currentUserInfo.gender
            birthday.update(currentUserInfo.birthday)
            instagramLink.update(currentUserInfo.socialLinks.instagramLink)
            facebookLink.update(currentUserInfo.socialLinks.facebookLink)
            stripeOnboardingIsFinished.value = currentUserInfo.isStripeOnboardingFinished
            iyzicoOnboardingIsFinished.value = currentUserInfo.isIyzicoOnboardingFinished
            // Verification is applied last; phoneVerified and emailVerified read it as a plain
            // value, not as a combined flow.
            verification.value = currentUserInfo.verifications
        }
    }

    /**
     * One-shot UI events sent through viewEffects; the screen acts on them as they arrive.
     */
    sealed class ViewEffect {
        object ShowLoading : ViewEffect()
        class ShowErrorDialog(val errorCode: Int) : ViewEffect()
        class ShowToast(val message: String?) : ViewEffect()
        class ShowOtpCode(val otpCode: String) : ViewEffect()
        object NavigateBack : ViewEffect()
        object OpenCalendarPicker : ViewEffect()
        object OpenImagePicker : ViewEffect()
        object TryToDeleteUserAccount : ViewEffect()
        object AccountDeleted : ViewEffect()
        object ShowCheckYourEmail : ViewEffect()
        object ShowImageError : ViewEffect()
        object ClearViewEffect : ViewEffect()
        class Error(val error: MessageState) : ViewEffect()
        object EmailVerified : ViewEffect()
    }
}
