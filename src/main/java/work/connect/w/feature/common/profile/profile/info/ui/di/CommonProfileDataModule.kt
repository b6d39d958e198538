/*
 * Declares a Koin module that wires the profile feature's data layer: environment selection,
 * loading and updating user info, account deletion, image upload, email and phone verification,
 * plus the mappers and validators these use. Every entry is a factory, so each get() builds a
 * fresh instance and its whole dependency chain instead of sharing one. Lookups run lazily when a
 * type is first requested, so the order of entries does not matter. Every type passed to get()
 * must be declared here or in another module loaded into the same Koin application, or resolution
 * throws at runtime. Several entries are keyed by import aliases, which Koin sees only as the
 * underlying type.
 */
package work.connect.w.feature.common.profile.profile.info.ui.di

import account.DeleteUserAccountUseCase
import app.callbacks.SuspendItemProvider
import work.connect.w.data.store.user.data.repository.DefaultDeleteUserAccountRepository
import app.text.StringSource as ValidationDateString
import app.validation.DateStringValidator
import app.mapping2.EmailVerificationErrorMapper
import emailmapper.VerifyNewUserEmailMapper
import app.remote5.VerifyEmailTokenUseCase
import app.remote5.VerifyExistUserEmailUseCase
import app.timer.remote.TimerRemoteSource as SelectedEnvironmentRepository
import app.data.source.ItemDataSource as SelectedEnvironmentUseCase
import app.environment2.EnvironmentTypeMapper
import formatter.ProfileFormatter
import gender.GenderEntityMapper
import imagedata.LocalImageRepository
import imagedata.UploadAvatarRepository
import imagedata.UploadAvatarRepository as UploadImageRepository
import image.LocalImageUseCase
import image.UploadImageUseCase
import app.mapper5.ItemMapper
import app.validation5.StringValidator as MinLengthValidational
import app.validation5.MinLengthValidator
import org.koin.dsl.module
import link.InstagramLinkValidator
import mapper.CurrentUserInfoMapper
import mapper.NewUserMapper
import app.mapping2.PhoneVerificationErrorMapper
import app.validation8.PasswordValidator
import phone.StringValidator as PhoneNumberValidational
import phone.PhoneNumberValidator
import app.network2.VerifyExistUserPhoneUseCase
import app.preference.StringPreferenceStore
import profile.ProfileMapper
import profile.ProfileRemoteSource
import profilesettings.ProfileSettingsMapper
import profilesettings.ProfileSettingsRepository
import profilesettings.ProfileSettingsStorage
import profilesettings.ProfileSettingsUseCase
import app.validation4.RegexStringValidator
import repository.ExistUserEmailVerification
import repository.VerifyEmailTokenRepository
import repository.VerifyExistUserPhoneRepository
import user.mapping.SocialLinksMapper
import user.mapping.UserDataMapper
import user.mapping.UserProfileMapper
import domain.CurrentUserInfoRepository
import domain.UpdateUserRepository
import usecase.CurrentUserInfoUseCase
import usecase.UpdateUserUseCase
import app.validation4.RegexStringValidator as EmailValidator
import link.FacebookLinkValidator
import app.verification2.VerificationItemMapper
import app.verification2.VerificationMapper
import work.connect.w.common.auth.domain.usecase.email.DefaultVerifyEmailTokenUseCase
import work.connect.w.common.auth.domain.usecase.email.DefaultVerifyExistUserEmailUseCase
import work.connect.w.common.auth.domain.usecase.phone.DefaultVerifyExistUserPhoneUseCase
import work.connect.w.data.store.user.domain.usecase.DefaultDeleteUserAccountUseCase
import work.connect.w.feature.common.auth.data.repository.email.DefaultVerifyEmailTokenRepository
import work.connect.w.feature.common.auth.data.repository.email.DefaultVerifyExistUserEmailRepository
import work.connect.w.feature.common.auth.data.repository.phone.DefaultVerifyExistUserPhoneRepository
import work.connect.w.feature.common.environment.data.repository.SelectedEnvironmentPreferences
import work.connect.w.feature.common.environment.domain.usecase.DefaultSelectedEnvironmentUseCase
import work.connect.w.feature.common.profile.profile.info.data.repository.CombinedCurrentUserInfoRepository
import work.connect.w.feature.common.profile.profile.info.data.repository.DefaultCurrentUserInfoRepository
import work.connect.w.feature.common.profile.profile.info.data.repository.DefaultUpdateUserRepository
import work.connect.w.feature.common.profile.profile.info.domain.usecase.DefaultCurrentUserInfoUseCase
import work.connect.w.feature.common.profile.profile.info.domain.usecase.DefaultUpdateUserUseCase
import work.connect.w.feature.common.upload.image.data.DefaultLocalImageRepository
import work.connect.w.feature.common.upload.image.data.DefaultUploadAvatarRepository
import work.connect.w.feature.common.upload.image.domain.usecase.DefaultLocalImageUseCase
import work.connect.w.feature.common.upload.image.domain.usecase.DefaultUploadImageUseCase
import work.connect.w.feature.network.session.jwt.SessionHttpClientProvider

/**
 * module {} only records definitions; nothing here is constructed until the module is loaded and
 * one of its types is requested.
 */
val commonProfileDataModule = module {

    // SelectedEnvironmentUseCase is an alias of ItemDataSource, so this entry answers requests for
    // ItemDataSource; repository is resolved from the constructor parameter's type.
    factory<SelectedEnvironmentUseCase> {
        DefaultSelectedEnvironmentUseCase(repository = get())
    }

    // Keyed by TimerRemoteSource through the alias. The three stores share one injected preference
    // object and differ only by key, which keeps the environment, socket and deep-link values in
    // separate entries; every request builds a new set of wrappers.
    factory<SelectedEnvironmentRepository> {
        SelectedEnvironmentPreferences(
            environmentStore = StringPreferenceStore(
                preference = get(),
                key = "environment",
            ),
            socketStore = StringPreferenceStore(
                preference = get(),
                key = "socketEnvironment",
            ),
            deepLinkStore = StringPreferenceStore(
                preference = get(),
                key = "deepLinkEnvironment",
            ),
        )
    }

    factory<EnvironmentTypeMapper> {
        EnvironmentTypeMapper()
    }

    factory<UpdateUserUseCase> {
        DefaultUpdateUserUseCase(
            updateUserRepository = get(),
        )
    }

    factory<DeleteUserAccountUseCase> {
        DefaultDeleteUserAccountUseCase(
            deleteUserAccountRepository = get()
        )
    }

    factory<SuspendItemProvider> {
        // Each positional get() is resolved from the type of the constructor parameter in that
        // position, so adding a parameter needs another get() here. Because the binding is
        // SuspendItemProvider, a request for DefaultDeleteUserAccountRepository by its own class
        // does not match this entry.
        DefaultDeleteUserAccountRepository(get(), get(), get(), get(), get())
    }

    // Each of the nine named arguments is resolved by its parameter type, so rebinding one of the
    // validators declared below changes what this repository validates with.
    factory<UpdateUserRepository> {
        DefaultUpdateUserRepository(
            ktorClient = get(),
            newUserDataEntityToModelMapper = get(),
            userStorage = get(),
            nameValidator = get(),
            emailValidator = get(),
            passwordValidator = get(),
            phoneNumberValidator = get(),
            instagramLinkValidator = get(),
            facebookLinkValidator = get(),
        )
    }

    factory<UserDataMapper> {
        UserDataMapper(
            genderMapper = get(),
            socialLinksMapper = get(),
        )
    }

    factory<GenderEntityMapper> {
        GenderEntityMapper()
    }

    // EmailValidator is an import alias of RegexStringValidator, so this entry is keyed by
    // RegexStringValidator.
    factory<EmailValidator> {
        EmailValidator()
    }

    // PhoneNumberValidational aliases phone.StringValidator; PhoneNumberValidator is exposed only
    // under that type, so it is found by a request for that type and not by its own class.
    factory<PhoneNumberValidational> {
        PhoneNumberValidator()
    }

    factory<ItemMapper> {
        ItemMapper()
    }

    factory<FacebookLinkValidator> {
        FacebookLinkValidator()
    }

    // MinLengthValidational aliases app.validation5.StringValidator, which is a different type
    // from phone.StringValidator, so this entry and the phone validator entry use separate keys.
    factory<MinLengthValidational> {
        MinLengthValidator()
    }

    factory<RegexStringValidator> {
        RegexStringValidator()
    }

    factory<PasswordValidator> {
        PasswordValidator()
    }

    // Registered under its concrete class rather than an interface, so it can be requested by that
    // class. Its HTTP client is read from the httpClient property of a SessionHttpClientProvider
    // resolved on each creation.
    factory<DefaultCurrentUserInfoRepository> {
        DefaultCurrentUserInfoRepository(
            httpClient = get<SessionHttpClientProvider>().httpClient,
            currentUserSessionStorage = get(),
            currentUserInfoMapper = get(),
        )
    }

    // Both positional arguments are resolved from the constructor's parameter types; a request for
    // CurrentUserInfoRepository returns this combined implementation, not the default one above.
    factory<CurrentUserInfoRepository> {
        CombinedCurrentUserInfoRepository(
            get(),
            get(),
        )
    }

    factory<UserProfileMapper> {
        UserProfileMapper(
            socialLinksMapper = get(),
            genderMapper = get(),
            userRoleMapper = get(),
            authVerificationMapper = get(),
            phoneMapper = get(),
        )
    }

    factory<SocialLinksMapper> {
        SocialLinksMapper()
    }

    factory<VerificationItemMapper> {
        VerificationItemMapper()
    }

    factory<ProfileMapper> {
        ProfileMapper(
            accountLevelMapper = get(),
        )
    }

    factory<ProfileRemoteSource> {
        ProfileRemoteSource()
    }

    factory<VerificationMapper> {
        VerificationMapper(
            verificationModelMapper = get(),
        )
    }

    factory<CurrentUserInfoUseCase> {
        DefaultCurrentUserInfoUseCase(currentUserInfoRepository = get())
    }

    // All four collaborators are resolved by parameter type each time the mapper is built, since a
    // factory keeps nothing between requests.
    factory<ProfileSettingsMapper> {
        ProfileSettingsMapper(
            verificationMapper = get(),
            socialLinksMapper = get(),
            genderMapper = get(),
            dateFormatter = get())
    }

    factory<ProfileSettingsUseCase> {
        ProfileSettingsUseCase(
            profileSettingsRepository = get(),
            profileSettingsMapper = get(),
            settingsStorage = get(),
        )
    }

    factory<ProfileFormatter> {
        ProfileFormatter()
    }

    // Each request yields a new ProfileSettingsStorage, so any state it keeps is not shared
    // between consumers that resolve it separately.
    factory<ProfileSettingsStorage> {
        ProfileSettingsStorage()
    }

    factory<ProfileSettingsRepository> {
        ProfileSettingsRepository()
    }

    factory<LocalImageRepository> {
        DefaultLocalImageRepository()
    }

    factory<UploadImageRepository> {
        DefaultUploadAvatarRepository(
            ktorClientProvider = get(),
            userSessionStorage = get(),
        )
    }

    factory<UploadImageUseCase> {
        DefaultUploadImageUseCase(repository = get())
    }

    factory<LocalImageUseCase> {
        DefaultLocalImageUseCase(localImageRepository = get())
    }

    factory<UploadAvatarRepository> {
        DefaultUploadAvatarRepository(
            ktorClientProvider = get(),
            userSessionStorage = get(),
        )
    }

    factory<VerifyExistUserPhoneRepository> {
        DefaultVerifyExistUserPhoneRepository(
            ktorClient = get(),
        )
    }

    factory<VerifyExistUserPhoneUseCase> {
        DefaultVerifyExistUserPhoneUseCase(
            verifyExistUserPhoneRepository = get(),
        )
    }

    factory<VerifyNewUserEmailMapper> {
        VerifyNewUserEmailMapper()
    }

    factory<VerifyExistUserEmailUseCase> {
        DefaultVerifyExistUserEmailUseCase(
            emailVerification = get(),
        )
    }

    factory<EmailVerificationErrorMapper> {
        EmailVerificationErrorMapper()
    }

    // DefaultVerifyExistUserEmailRepository is exposed as ExistUserEmailVerification; the email
    // use case above gets its emailVerification argument through a lookup by that parameter type.
    factory<ExistUserEmailVerification> {
        DefaultVerifyExistUserEmailRepository(
            httpClient = get(),
            emailVerificationErrorMapper = get(),
        )
    }

    factory<VerifyEmailTokenRepository> {
        DefaultVerifyEmailTokenRepository(
            httpClient = get(),
        )
    }

    factory<VerifyEmailTokenUseCase> {
        DefaultVerifyEmailTokenUseCase(
            verifyEmailTokenRepository = get(),
        )
    }

    // ValidationDateString aliases app.text.StringSource, so DateStringValidator is reachable only
    // through a request for StringSource.
    factory<ValidationDateString> {
        DateStringValidator()
    }

    factory<InstagramLinkValidator> {
        InstagramLinkValidator()
    }

    factory<CurrentUserInfoMapper> {
        CurrentUserInfoMapper()
    }

    factory<NewUserMapper> {
        NewUserMapper()
    }

    factory<PhoneVerificationErrorMapper> {
        PhoneVerificationErrorMapper()
    }
}
