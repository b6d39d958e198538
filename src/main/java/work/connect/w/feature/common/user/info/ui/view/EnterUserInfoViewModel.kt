/*
 * Drives a registration form: it loads stored guest data to prefill fields and pick an account
 * type, checks each field as it changes, and sends the collected input to one of two back ends.
 * Input handlers write into UserState's FormField objects and flows, and the validity properties
 * combine those fields' state flows into booleans the UI can read. One-off UI actions go out
 * through viewEffectFlow, while registerStateFlow reports loading, success or failure for both the
 * guest fetch and registration. registerUser reads formStateFlow, so it uses whatever account type
 * getGuestInfo last emitted, or Unknown if that fetch has not succeeded.
 */
package work.connect.w.feature.common.user.info.ui.view

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import viewmodel.BaseViewModel
import app.chat5.ChatRepository
import app.country.CountryCode
import app.country.Phone
import app.dispatchers.DispatcherProvider
import util.ObjectUtils
import media.isImageExtension
import validation.isValid
import image.UploadImageUseCase as AvatarRepository
import image.LocalImageUseCase
import fcm.FcmTokenProvider
import app.mapping2.UserProfileMapper
import device.DeviceIdProvider
import app.navigation2.EntryFlow
import app.profile.mapper.AccountTypeMapper
import app.profile.mapper.ProfileMapper
import app.registration.AccountType
import app.registration.RegistrationRequest
import app.result.Outcome
import app.result2.Completion
import app.result2.Result2
import app.remote6.GuestInfoStorageUseCase
import auth.validation.AuthFormValidator
import form.field.FormField
import guest.GuestInfo
import result.state.MessageState
import java.io.File
import java.io.InputStream
import java.net.URI
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import work.connect.w.R
import work.connect.w.common_enum_ui.ui.gender.data.GenderItem
import work.connect.w.core.base.data.ImageVO
import work.connect.w.core.navigation.command.NavigationCommand
import work.connect.w.feature.common.user.info.ui.view.param.EmailWithCityAndDistrictParam

/**
 * Subclasses supply the dependencies; userInfo contributes only its city and district names, which
 * are copied into UserState once during construction.
 */
abstract class EnterUserInfoViewModel(
    dispatchers: DispatcherProvider,
    private val userRepository: AuthFormValidator,
    private val registrationRepository: ChatRepository,
    private val avatarRepository: AvatarRepository,
    private val imageRepository: LocalImageUseCase,
    private val requestMapper: ProfileMapper,
    private val imageFileProvider: FcmTokenProvider,
    private val guestInfoSource: GuestInfoStorageUseCase,
    private val dateFormatter: AccountTypeMapper,
    private val guestInfoMapper: UserProfileMapper,
    private val nameFileProvider: DeviceIdProvider,
    userInfo: EmailWithCityAndDistrictParam,
    private val navigationTarget: EntryFlow,
) : BaseViewModel(dispatchers) {

    /**
     * Both getGuestInfo and registerUser write this flow, so the UI sees whichever of them set it
     * last.
     */
    private val _registerFlow = MutableStateFlow<Outcome<Unit>>(Outcome.Idle)
    val registerStateFlow = _registerFlow.asStateFlow()

    /**
     * Holds the account type derived from guest data, and stays Unknown until the guest fetch
     * succeeds.
     */
    private val _formFlow: MutableStateFlow<AccountType> = MutableStateFlow(AccountType.Unknown)
    val formStateFlow = _formFlow.asStateFlow()

    private val _guestInfoFlow = MutableStateFlow<GuestInfo?>(null)
    val guestInfoStateFlow = _guestInfoFlow.asStateFlow()

    /**
     * Created with no replay and no buffer: while a collector is active, emit suspends until it
     * receives the effect, and an effect emitted with no collector is not kept for later.
     */
    private val _viewEffect = MutableSharedFlow<ViewEffect>()
    val viewEffectFlow = _viewEffect.asSharedFlow()

    /**
     * Each FormField gets an error string resource and a validator lambda that runs later, when
     * text is set, so the confirmation lambda can read userState.password even though userState is
     * still being built here.
     */
    val userState: UserState = UserState(
        phoneNumber = FormField(
            R.string.validation_error_invalid_email,
            isValidValidator = { userRepository.validatePassword(it) },
        ),
        name = FormField(
            R.string.validation_error_invalid_email,
            isValidValidator = { userRepository.validateCode(it) },
        ),
        surname = FormField(
            R.string.validation_error_invalid_email,
            isValidValidator = { userRepository.validateCode(it) },
        ),
        address = FormField(
            R.string.validation_error_invalid_email,
            isValidValidator = { userRepository.validateCode(it) },
        ),

        birthday = FormField(
            R.string.validation_error_invalid_email,
            isValidValidator = {
                userRepository.validateName(it)
            },
        ),
        email = FormField(
            R.string.validation_error_invalid_email,
            isValidValidator = { userRepository.validateEmail(it) },
        ),
        password = FormField(
            R.string.validation_error_invalid_password,
            isValidValidator = { userRepository.validatePhone(it) },
        ),
        passwordConfirmation = FormField(
            R.string.validation_error_invalid_password,
            // must also match the entered password
            isValidValidator = {
                userRepository.validateNickname(it) && it == userState.password.text
            },
        ),
        city = userInfo.cityName,
        district = userInfo.districtName,
    )

    /**
     * map { it } passes the combined value through unchanged, and Eagerly starts collecting in
     * viewModelScope at once, starting from false. This covers seven fields (phone, name,
     * birthday, email, address, password and confirmation) but not surname.
     */
    val isPasswordStepValid = userState.isValid.map { it }.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    /**
     * Needs name, surname, password, birthday and confirmation all valid; for example, with every
     * field valid except birthday the result is false.
     */
    val isFormValid = combine(
        userState.name.stateFlow,
        userState.surname.stateFlow,
        userState.password.stateFlow,
        userState.birthday.stateFlow,
        userState.passwordConfirmation.stateFlow,
    ) { flows -> flows.all { it.isValid() } }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Same check as isFormValid minus birthday, so it can turn true before a birth date is
     * entered.
     */
    val isPersonalInfoValid = combine(
        userState.name.stateFlow,
        userState.surname.stateFlow,
        userState.password.stateFlow,
        userState.passwordConfirmation.stateFlow,
    ) { flows -> flows.all { it.isValid() } }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Declared after every property initializer, so userState and the flows already exist when the
     * guest fetch writes into them.
     */
    init {
        getGuestInfo()
    }

    /**
     * emit is a suspend call, so these helpers wrap it in launch to stay callable from ordinary UI
     * code.
     */
    fun clearViewEffect() = launch {
        _viewEffect.emit(ViewEffect.Clear)
    }

    fun openImagePicker() = launch {
        _viewEffect.emit(ViewEffect.OpenImagePicker)
    }

    fun openCalendarPicker() = launch {
        _viewEffect.emit(ViewEffect.OpenCalendarPicker)
    }

    fun onAvatarClick() = openImagePicker()

    fun onDateOfBirthClick() = openCalendarPicker()

    fun onCountryCodeSelected(countryCode: CountryCode) = countryCodeChanged(countryCode)

    /**
     * Text with any non-digit character is dropped entirely, leaving the previous number in place;
     * for example, "+90" is rejected because "+" is not a digit.
     */
    fun onPhoneNumberChanged(phoneNumber: String) {
        if (TextUtils.isDigitsOnly(phoneNumber)) userState.setPhoneNumber(phoneNumber)
    }

    fun onNameChanged(name: String) = userState.name.setText(name)

    fun onSurnameChanged(surname: String) = userState.surname.setText(surname)

    fun onAdressChanged(address: String) = userState.address.setText(address)

    fun onEmailChanged(email: String) = userState.email.setText(email)

    fun onPasswordChanged(password: String) = userState.password.setText(password)

    fun onPasswordConfirmationChanged(password: String) = userState.passwordConfirmation.setText(password)

    /**
     * The avatar follows the chosen gender: it is set first, so anything observing gender already
     * sees the matching avatar.
     */
    fun selectGender(gender: GenderItem) {
        // Every GenderItem case maps to a drawable, so changing gender after picking a photo
        // replaces that photo with the gender's default image.
        userState.avatar.value = when (gender) {
            GenderItem.Female -> ImageVO.Resource(R.drawable.female)
            GenderItem.Male -> ImageVO.Resource(R.drawable.male)
            GenderItem.NotIndicated -> ImageVO.Resource(R.drawable.undefined_user)
        }
        userState.gender.value = gender
    }

    /**
     * Passes the current number through setText again after the code changes, turning a null text
     * into an empty string.
     */
    fun countryCodeChanged(countryCode: CountryCode) = launch {
        userState.selectedCountryCode.value = countryCode
        userState.setPhoneNumber(userState.phoneNumber.text.orEmpty())
    }

    /**
     * Runs on ioContext, started from init. On failure only registerStateFlow changes; the fields
     * stay empty and the account type stays Unknown.
     */
    private fun getGuestInfo() = launch(ioContext) {
        _registerFlow.value = Outcome.Loading
        when (val result = guestInfoSource.getGuest()) {
            is Result2.Failure -> _registerFlow.value = Outcome.Failure(MessageState.Message("Ooooops!"))
            is Result2.Success -> {
                val guestInfo = guestInfoMapper.map(result.value)
                _guestInfoFlow.emit(guestInfo)

                // A non-empty first name gives Individual even when a phone number is also
                // present. Otherwise a non-empty phone number gives Company, so a guest with no
                // first name and phone "5551234" becomes Company.
                val formState = when {
                    guestInfo.firstName.isNotEmpty() -> AccountType.Individual
                    guestInfo.phone.number.isNotEmpty() -> AccountType.Company
                    else -> AccountType.Unknown
                }
                _formFlow.emit(formState)

                userState.name.setText(guestInfo.firstName)
                userState.surname.setText(guestInfo.lastName)
                userState.email.setText(guestInfo.email)
                userState.setPhoneNumber(guestInfo.phone.number)
                // Reads back the type just emitted. The guest's dial and ISO codes are copied only
                // for Individual or Company; for Unknown the default CountryCode() stays. The
                // number was already set above, so it is not passed through setText again after
                // the code changes.
                when (_formFlow.value) {
                    is AccountType.Individual,
                    is AccountType.Company -> {
                        userState.selectedCountryCode.value = CountryCode(
                            dialCode = guestInfo.phone.dialCode,
                            isoCode = guestInfo.phone.isoCode
                        )
                    }
                    else -> Unit
                }
                _registerFlow.value = Outcome.Success(Unit)
            }
        }
    }

    /**
     * The stream is copied to a local file on ioContext under the "registration" tag and is closed
     * here only when that succeeds. The avatar becomes a file URI only when the resulting file has
     * an image extension; otherwise ImageInvalid is emitted and the previous avatar stays.
     */
    fun setPhoto(inputStream: InputStream?, fileName: String, mimeType: String) = launch {
        val imageFile = when (
            val result =
                withContext(ioContext) { imageRepository.localImage(inputStream, fileName, mimeType, "registration") }
        ) {
            is Result2.Failure -> {
                File("")
            }
            is Result2.Success -> {
                inputStream?.close()
                result.value
            }
        }
        if (imageFile.extension.isImageExtension()) {
            userState.avatar.value = ImageVO.File(Uri.fromFile(imageFile).toString())
        } else {
            _viewEffect.emit(ViewEffect.ImageInvalid)
        }
    }

    /**
     * Chooses the upload variant by avatar kind: a local file goes up as a File, a URL is passed
     * as is, and anything else, such as a drawable resource or null, calls the no-argument upload.
     * registerUser only calls this for non-blank File or Url avatars.
     */
    private suspend fun uploadAvatarFile(avatar: ImageVO?): Completion {
        return when (avatar) {
            is ImageVO.File -> {
                // URI(path) expects the "file:" URI string that setPhoto stores; java.net.URI and
                // File(URI) throw on strings that are not absolute file URIs. deleteOnExit only
                // marks the file for deletion when the VM exits, after upload has returned.
                val file = File(URI(avatar.path))
                val avatarUpload = avatarRepository.upload(file)
                file.deleteOnExit()
                avatarUpload
            }
            is ImageVO.Url -> avatarRepository.upload(url = avatar.url)
            else -> avatarRepository.upload()
        }
    }

    /**
     * Registration and avatar upload run in one IO block; the avatar is uploaded only once the
     * account exists, and its error is shown without undoing the registration.
     */
    fun registerUser(context: Context) = launch {
        // Captured before the IO block, so changing the avatar while the request runs does not
        // change what gets uploaded.
        val avatar = userState.avatar.value

        _registerFlow.value = Outcome.Loading
        val completion = withContext(ioContext) {
            // A null result from either provider becomes an empty string before it is passed to
            // the back end.
            val name = imageFileProvider.load(context)?.value.orEmpty()
            val surname = nameFileProvider.load(context)?.value.orEmpty()
            val companyName = dateFormatter.map(formStateFlow.value)
            var registration = requestMapper.toDomain(userState.toRequest())
            // Individual goes to registrationRepository.createChat, while Company and every other
            // type, Unknown included, go to userRepository.submit.
            val result = when (formStateFlow.value) {
                is AccountType.Company -> userRepository.submit(registration, name, surname, companyName)
                is AccountType.Individual -> registrationRepository.createChat(registration, name, surname, companyName)
                else -> userRepository.submit(registration, name, surname, companyName)
            }
            // the avatar is only uploaded when one was picked and the account was made
            if (result is Result2.Success && (avatar is ImageVO.File && avatar.path.isNotBlank() || avatar is ImageVO.Url && avatar.url.isNotBlank())) {
                // A failed upload only emits ShowError; the returned completion still comes from
                // the registration result alone, so a successful registration with a failed upload
                // shows the error and then navigates.
                val uploadAvatar = uploadAvatarFile(avatar)
                if (uploadAvatar is Completion.Error) {
                    _viewEffect.emit(ViewEffect.ShowError(uploadAvatar.cause.message))
                }
            }
            when (result) {
                is Result2.Failure -> Completion.Error(result.cause)
                is Result2.Success -> Completion.Done
            }
        }
        // Failure produces both an error effect and a Failure state built by ObjectUtils. On
        // success the navigation command is emitted before the state turns Success.
        when (completion) {
            is Completion.Error -> {
                _viewEffect.emit(ViewEffect.ShowError(completion.cause.message))
                _registerFlow.value = Outcome.Failure(ObjectUtils.toFailureCause(completion.cause))
            }
            is Completion.Done -> {
                navigationCommands.emit(NavigationCommand.NavigateTo(navigationTarget))
                _registerFlow.value = Outcome.Success(Unit)
            }
        }
    }

    /**
     * One-off UI actions; Clear is emitted by clearViewEffect.
     */
    sealed class ViewEffect {
        object Clear : ViewEffect()
        object OpenImagePicker : ViewEffect()
        object OpenCalendarPicker : ViewEffect()
        object ImageInvalid : ViewEffect()
        /**
         * message is null when the underlying cause has no message.
         */
        class ShowError(val message: String?) : ViewEffect()
    }

    /**
     * Holds the live form values. avatar and selectedCountryCode are vars, but the view model only
     * writes to their .value and never replaces the flows themselves.
     */
    data class UserState(
        var avatar: MutableStateFlow<ImageVO?> = MutableStateFlow(ImageVO.Resource(R.drawable.undefined_user)),
        val phoneNumber: FormField,
        var selectedCountryCode: MutableStateFlow<CountryCode> = MutableStateFlow(CountryCode()),
        val name: FormField,
        val surname: FormField,
        val address: FormField,
        val birthday: FormField,
        val gender: MutableStateFlow<GenderItem?> = MutableStateFlow(GenderItem.NotIndicated),
        val email: FormField,
        val password: FormField,
        val passwordConfirmation: FormField,
        val city: String,
        val district: String
    ) {
        /**
         * Leaves out surname, gender, avatar, city and district, so those never affect
         * isPasswordStepValid.
         */
        val isValid = combine(
            phoneNumber.stateFlow,
            name.stateFlow,
            birthday.stateFlow,
            email.stateFlow,
            address.stateFlow,
            password.stateFlow,
            passwordConfirmation.stateFlow,
        ) { flow -> flow.all { it.isValid() } }

        fun setPhoneNumber(phoneNumber: String) {
            this.phoneNumber.setText(phoneNumber)
        }

        /**
         * Takes a snapshot of the current values: null texts become empty strings, a null gender
         * becomes NotIndicated, and the avatar goes in as an ImageVO, which may still be the
         * default drawable resource.
         */
        fun toRequest(): RegistrationRequest {
            val avatarUrl = avatar.value
            val selectedCountryCode = selectedCountryCode.value
            return RegistrationRequest(
                firstName = name.text.orEmpty(),
                lastName = surname.text.orEmpty(),
                birthday = birthday.text.orEmpty(),
                gender = gender.value ?: GenderItem.NotIndicated,
                phone = Phone(
                    number = phoneNumber.text.orEmpty(),
                    dialCode = selectedCountryCode.dialCode,
                    isoCode = selectedCountryCode.isoCode
                ),
                email = email.text.orEmpty(),
                address = address.text.orEmpty(),
                city = city,
                district = district,
                avatar = avatarUrl,
                password = password.text.orEmpty(),
                confirmPassword = passwordConfirmation.text.orEmpty()
            )
        }
    }
}
