/*
 * Declares a Koin module of factory bindings that map interfaces to concrete classes for
 * environment preferences, new-user email verification, string and password validators,
 * account-restore verification and guest info storage. Nothing is built when the module loads.
 * Each get() inside a definition is resolved lazily, when a consumer asks for that type, so the
 * order of definitions here does not matter. Every binding is a factory, so each resolution yields
 * a fresh object, and any sharing has to come from dependencies bound elsewhere.
 */
package work.connect.w.feature.common.auth.signup.di

import app.data.source.ItemDataSource
import app.environment2.EnvironmentTypeMapper
import app.remote6.GuestInfoStorageUseCase
import io.ktor.client.HttpClient
import app.validation5.StringValidator as GreaterOrEqualChecker
import app.validation5.MinLengthValidator
import app.mapping2.PhoneVerificationErrorMapper
import app.mapping2.UserProfileMapper
import app.mapping2.UserRoleMapper
import app.http.NetworkStatusProvider
import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.validation8.PasswordValidator
import phone.PhoneNumberValidator
import phone.StringValidator
import app.preference.StringPreferenceStore
import app.validation4.RegexStringValidator
import repository.GuestInfoStorageRepository
import repository.NewUserEmailVerification
import repository.RestoreAccountEmailVerifyRepository
import repository.RestoreAccountPhoneVerifyRepository
import emailusecase.RestoreAccountEmailVerifyUseCase
import phoneusecase.RestoreAccountPhoneVerifyUseCase
import app.role.mapping.UserRoleEntityMapper
import storage.UserDataStorage
import app.marker.StringSupplier
import app.timer.remote.TimerRemoteSource
import app.remote5.VerifyNewUserEmailUseCase
import user.CurrentUserRepository
import emailmapper.VerifyNewUserEmailMapper
import work.connect.w.common.auth.domain.usecase.email.DefaultVerifyNewUserEmailUseCase
import work.connect.w.common.auth.domain.usecase.guest.DefaultGuestInfoStorageUseCase
import work.connect.w.common.auth.domain.usecase.restore_account.email.DefaultRestoreAccountEmailVerifyUseCase
import work.connect.w.common.auth.domain.usecase.restore_account.phone.DefaultRestoreAccountPhoneVerifyUseCase
import work.connect.w.feature.common.auth.data.repository.email.DefaultVerifyNewUserEmailRepository
import work.connect.w.feature.common.auth.data.repository.restore_account.DefaultRestoreAccountEmailVerifyRepository
import work.connect.w.feature.common.auth.data.repository.restore_account.DefaultRestoreAccountPhoneVerifyRepository
import work.connect.w.feature.common.environment.data.repository.SelectedEnvironmentPreferences
import work.connect.w.feature.common.environment.domain.usecase.DefaultSelectedEnvironmentUseCase

val signUpDataModule = module {

    // Consumers request the type given to factory. Here an ItemDataSource request is served by
    // DefaultSelectedEnvironmentUseCase, whose single constructor argument is looked up by its
    // declared type.
    factory<ItemDataSource> { DefaultSelectedEnvironmentUseCase(get()) }

    factory<TimerRemoteSource> {
        // Arguments are positional, so the three key strings must stay in this order. Each
        // StringPreferenceStore gets its own key but is built from the same resolved dependency
        // type.
        SelectedEnvironmentPreferences(
            StringPreferenceStore(get(), "environment"),
            StringPreferenceStore(get(), "socketEnvironment"),
            StringPreferenceStore(get(), "deepLinkEnvironment"),
        )
    }

    factoryOf(::EnvironmentTypeMapper)

    // Mapper
    factoryOf(::VerifyNewUserEmailMapper)

    // Repository
    factory<NewUserEmailVerification> {
        // Resolution throws at runtime unless a loaded module defines an HttpClient under exactly
        // this qualifier.
        DefaultVerifyNewUserEmailRepository(
            ktorClient = get<HttpClient>(named("AUTH_KTOR_CLIENT")),
            mapper = get<VerifyNewUserEmailMapper>(),
        )
    }

    // UseCase
    factory<VerifyNewUserEmailUseCase> { DefaultVerifyNewUserEmailUseCase(get()) }

    factoryOf(::PhoneVerificationErrorMapper)

    // factoryOf resolves every constructor parameter with get(), so adding a parameter needs a
    // matching binding somewhere.
    factoryOf(::RegexStringValidator)

    // Two different StringValidator types are in play. This line binds the phone one, while the
    // next binds the validation5 one through its GreaterOrEqualChecker alias.
    factory<StringValidator> { PhoneNumberValidator() }

    factory<GreaterOrEqualChecker> { MinLengthValidator() }

    factoryOf(::PasswordValidator)

    factory<RestoreAccountEmailVerifyRepository> {
        // Unlike the email repository above, both restore repositories take their client from
        // NetworkStatusProvider rather than the named auth client.
        DefaultRestoreAccountEmailVerifyRepository(
            httpClient = get<NetworkStatusProvider>().httpClient,
        )
    }

    factory<RestoreAccountPhoneVerifyRepository> {
        DefaultRestoreAccountPhoneVerifyRepository(
            httpClient = get<NetworkStatusProvider>().httpClient,
        )
    }

    factory<RestoreAccountEmailVerifyUseCase> { DefaultRestoreAccountEmailVerifyUseCase(get()) }

    factory<RestoreAccountPhoneVerifyUseCase> { DefaultRestoreAccountPhoneVerifyUseCase(get()) }

    factoryOf(::StringSupplier)

    factoryOf(::UserRoleMapper)

    factory<GuestInfoStorageUseCase> { DefaultGuestInfoStorageUseCase(get()) }

    // A new CurrentUserRepository, exposed only as GuestInfoStorageRepository, is built per
    // request over a UserDataStorage resolved by its exact type.
    factory<GuestInfoStorageRepository> { CurrentUserRepository(currentUserStorage = get<UserDataStorage>()) }

    factoryOf(::UserProfileMapper)

    factoryOf(::UserRoleEntityMapper)
}
