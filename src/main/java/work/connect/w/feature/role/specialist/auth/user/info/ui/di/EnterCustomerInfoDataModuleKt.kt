/*
 * Registers Koin factories that build two parallel registration chains, one for email sign-up and
 * one for OAuth sign-up. Each chain runs from a named use case, through a repository wrapper that
 * also takes UserSessionStorage, down to a named repository built on the HttpClient qualified
 * AUTH_KTOR_CLIENT plus validators and mappers. Every binding is a factory, so each lookup builds
 * a fresh object graph and no instance is shared. Qualifier strings link the layers, so each get
 * must use exactly the name its definition carries.
 */
package work.connect.w.feature.role.specialist.auth.user.info.ui.di

import auth.validation.AuthFormValidator
import app.chat5.ChatRepository
import gender.GenderEntityMapper
import app.marker.StringSupplier as InputValidator
import io.ktor.client.HttpClient
import app.auth.oauth.EnterUserInfoCombinedForOAuthRepositoryImpl as EnterUserInfoForOAuthRepositoryImpl
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.validation8.PasswordValidator
import phone.StringValidator
import app.validation4.RegexStringValidator
import session.UserSessionStorage
import app.session2.UserSessionRemoteMapper
import app.submit.SubmitRepository
import app.submit.ValidationRepository
import app.text.StringSource
import app.validation.DateStringValidator
import app.userinfo.EnterUserInfoRepositoryImpl
import work.connect.w.feature.common.auth.enter.customer.info.data.usecase.email.registration.DefaultEnterCustomerInfoRepository
import work.connect.w.feature.common.auth.enter.customer.info.data.usecase.oauth.registration.DefaultEnterCustomerInfoForOAuthRepository
import work.connect.w.feature.common.auth.enter.user.info.domain.usecase.email.registration.DefaultEnterUserInfoUseCase
import work.connect.w.feature.common.auth.enter.user.info.domain.usecase.oauth.registration.DefaultEnterUserInfoForOAuthUseCase

val enterCustomerInfoDataModule: Module = module {
    // Bound as AuthFormValidator under CustomerEnterInfoRepository; the UI module asks for that
    // type and name to get the email use case.
    factory<AuthFormValidator>(named("CustomerEnterInfoRepository")) {
        DefaultEnterUserInfoUseCase(
            repository = get<EnterUserInfoRepositoryImpl>(),
        )
    }
    // The OAuth counterpart, bound as ChatRepository; a lookup of ChatRepository without this
    // qualifier will not match it.
    factory<ChatRepository>(named("CustomerEnterInfoForOAuthRepository")) {
        DefaultEnterUserInfoForOAuthUseCase(
            repository = get<EnterUserInfoForOAuthRepositoryImpl>(),
        )
    }
    // Registered without a qualifier, so it is found by its concrete type from the factory above;
    // it pulls the ValidationRepository defined below by name.
    factory<EnterUserInfoRepositoryImpl>() {
        EnterUserInfoRepositoryImpl(
            enterUserInfoRepository = get<ValidationRepository>(named("DefaultEnterCustomerInfoUseCase")),
            userSessionStorage = get<UserSessionStorage>()
        )
    }
    // Same shape as the email wrapper, but fed by the SubmitRepository named
    // DefaultEnterCustomerForOAuthInfoUseCase.
    factory<EnterUserInfoForOAuthRepositoryImpl>() {
        EnterUserInfoForOAuthRepositoryImpl(
            enterUserInfoForOAuthRepository = get<SubmitRepository>(named("DefaultEnterCustomerForOAuthInfoUseCase")),
            userSessionStorage = get<UserSessionStorage>()
        )
    }
    // Does the network and validation work for email sign-up; each validator is resolved by type
    // alone, so the two StringValidator types are told apart only by their packages.
    factory<ValidationRepository>(named("DefaultEnterCustomerInfoUseCase")) {
        DefaultEnterCustomerInfoRepository(
            ktorHttpClient = get<HttpClient>(named("AUTH_KTOR_CLIENT")),
            userSessionMapper = get<UserSessionRemoteMapper>(),
            phoneNumberValidator = get<StringValidator>(),
            nameValidator = get<app.validation5.StringValidator>(),
            birthdayValidator = get<StringSource>(),
            genderValidator = get<InputValidator>(),
            emailValidator = get<RegexStringValidator>(),
            passwordValidator = get<PasswordValidator>(),
            genderMapper = get<GenderEntityMapper>()
        )
    }
    // Takes the same dependencies as the email repository plus its own UserSessionStorage, which
    // on the email path goes only to the wrapper.
    factory<SubmitRepository>(named("DefaultEnterCustomerForOAuthInfoUseCase")) {
        DefaultEnterCustomerInfoForOAuthRepository(
            ktorHttpClient = get<HttpClient>(named("AUTH_KTOR_CLIENT")),
            userSessionMapper = get<UserSessionRemoteMapper>(),
            phoneNumberValidator = get<StringValidator>(),
            nameValidator = get<app.validation5.StringValidator>(),
            birthdayValidator = get<StringSource>(),
            genderValidator = get<InputValidator>(),
            emailValidator = get<RegexStringValidator>(),
            passwordValidator = get<PasswordValidator>(),
            currentUserSessionStorage = get<UserSessionStorage>(),
            genderMapper = get<GenderEntityMapper>()
        )
    }
    // The birthday check both registration repositories (customer and specialist) take as StringSource.
    factory<StringSource> { DateStringValidator() }
}
