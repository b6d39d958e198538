package work.connect.w.feature.role.specialist.auth.user.info.ui.di

import phone.StringValidator
import hp.EnterSpecialistInfoUseCase
import io.ktor.client.HttpClient
import ip.EnterSpecialistInfoForOAuthUseCase
import mo.UserSessionStorage
import app.submit.EnterSpecialistInfoForOAuthRepository
import app.submit.EnterSpecialistInfoRepository
import auth.validation.EnterUserInfoUseCase
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.chat5.EnterUserInfoForOAuthUseCase
import app.text.StringSource
import app.validation4.UserNameStringValidator
import vl.StringFormatter
import vm.GenderEntityMapper
import app.validation5.PasswordStringValidator
import work.connect.w.feature.common.auth.enter.specialist.info.data.usecase.email.registration.DefaultEnterSpecialistInfoRepository
import work.connect.w.feature.common.auth.enter.specialist.info.data.usecase.oauth.registration.DefaultEnterSpecialistInfoForOAuthRepository
import work.connect.w.feature.common.auth.enter.user.info.domain.usecase.email.registration.DefaultEnterUserInfoUseCase
import work.connect.w.feature.common.auth.enter.user.info.domain.usecase.oauth.registration.DefaultEnterUserInfoForOAuthUseCase
import app.session2.UserSessionRemoteMapper
import zl.PasswordValidator

/**
 * Wires the specialist registration chain: the view model gets the generic user-info use cases,
 * which wrap the specialist use cases, which wrap the specialist repositories.
 */
val enterSpecialistInfoDataModule = module {

    // Qualified because other roles may also bind EnterUserInfoUseCase; the UI module asks for
    // this exact name to get the specialist variant.
    factory<EnterUserInfoUseCase>(named("SpecialistEnterInfoRepository")) {
        DefaultEnterUserInfoUseCase(get<EnterSpecialistInfoUseCase>())
    }

    // The OAuth counterpart, qualified for the same reason. Renaming either qualifier requires the
    // same change in EnterSpecialistInfoUiModule.
    factory<EnterUserInfoForOAuthUseCase>(named("SpecialistEnterInfoForOAuthRepository")) {
        DefaultEnterUserInfoForOAuthUseCase(get<EnterSpecialistInfoForOAuthUseCase>())
    }

    // factory, not single, so every resolution builds a new use case and repository; no state is
    // shared between screens.
    factory {
        EnterSpecialistInfoUseCase(
            enterSpecialistInfoUseCase = get<EnterSpecialistInfoRepository>(named("DefaultEnterSpecialistInfoUseCase")),
            userSessionStorage = get<UserSessionStorage>(),
        )
    }

    factory {
        EnterSpecialistInfoForOAuthUseCase(
            enterSpecialistInfoForOAuthUseCase = get<EnterSpecialistInfoForOAuthRepository>(named("DefaultEnterSpecialistInfoForOAuthUseCase")),
            userSessionStorage = get<UserSessionStorage>(),
        )
    }

    // The qualifier string must match the one looked up in the EnterSpecialistInfoUseCase factory
    // exactly, or Koin cannot resolve the repository at runtime.
    factory<EnterSpecialistInfoRepository>(named("DefaultEnterSpecialistInfoUseCase")) {
        DefaultEnterSpecialistInfoRepository(
            client = get<HttpClient>(named("AUTH_KTOR_CLIENT")),
            userSessionRemoteMapper = get<UserSessionRemoteMapper>(),
            userSessionStorage = get<UserSessionStorage>(),
            genderEntityMapper = get<GenderEntityMapper>(),
            emailValidator = get<StringValidator>(),
            passwordValidator = get<PasswordStringValidator>(),
            stringSource = get<StringSource>(),
            stringFormatter = get<StringFormatter>(),
            userNameWithoutSpacesValidation = get<UserNameStringValidator>(),
            validatePassword = get<PasswordValidator>(),
        )
    }

    // Same wiring as the email repository, under its own qualifier. Both use the HttpClient
    // registered as "AUTH_KTOR_CLIENT", so that name must exist in another module.
    factory<EnterSpecialistInfoForOAuthRepository>(named("DefaultEnterSpecialistInfoForOAuthUseCase")) {
        DefaultEnterSpecialistInfoForOAuthRepository(
            client = get<HttpClient>(named("AUTH_KTOR_CLIENT")),
            userSessionRemoteMapper = get<UserSessionRemoteMapper>(),
            userSessionStorage = get<UserSessionStorage>(),
            genderEntityMapper = get<GenderEntityMapper>(),
            emailValidator = get<StringValidator>(),
            passwordValidator = get<PasswordStringValidator>(),
            stringSource = get<StringSource>(),
            stringFormatter = get<StringFormatter>(),
            userNameWithoutSpacesValidation = get<UserNameStringValidator>(),
            validatePassword = get<PasswordValidator>()
        )
    }
}
