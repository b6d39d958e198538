/*
 * Koin module that wires the specialist's user-info entry chain in three layers, separately for
 * email and OAuth registration. The outer use cases are bound under the qualifiers the UI module
 * requests. Each one wraps a combined repository that pairs a lower repository with
 * UserSessionStorage. The lowest layer builds the email and OAuth repositories from the auth
 * HttpClient, mappers, validators and string sources. Resolution follows the qualifier strings,
 * for example SpecialistEnterInfoRepository → EnterSpecialistInfoUseCase →
 * DefaultEnterSpecialistInfoUseCase, so renaming any qualifier means renaming its matching get
 * call too.
 */
package work.connect.w.feature.role.specialist.auth.user.info.ui.di

import phone.StringValidator
import app.userinfo.EnterUserInfoRepositoryImpl as EnterSpecialistInfoUseCase
import io.ktor.client.HttpClient
import app.auth.oauth.EnterUserInfoCombinedForOAuthRepositoryImpl as EnterSpecialistInfoForOAuthUseCase
import session.UserSessionStorage
import app.submit.SubmitRepository as EnterSpecialistInfoForOAuthRepository
import app.submit.ValidationRepository as EnterSpecialistInfoRepository
import auth.validation.AuthFormValidator as EnterUserInfoUseCase
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.chat5.ChatRepository as EnterUserInfoForOAuthUseCase
import app.text.StringSource
import app.validation4.RegexStringValidator as UserNameStringValidator
import app.marker.StringSupplier as StringFormatter
import gender.GenderEntityMapper
import app.validation5.StringValidator as PasswordStringValidator
import work.connect.w.feature.common.auth.enter.specialist.info.data.usecase.email.registration.DefaultEnterSpecialistInfoRepository
import work.connect.w.feature.common.auth.enter.specialist.info.data.usecase.oauth.registration.DefaultEnterSpecialistInfoForOAuthRepository
import work.connect.w.feature.common.auth.enter.user.info.domain.usecase.email.registration.DefaultEnterUserInfoUseCase
import work.connect.w.feature.common.auth.enter.user.info.domain.usecase.oauth.registration.DefaultEnterUserInfoForOAuthUseCase
import app.session2.UserSessionRemoteMapper
import app.validation8.PasswordValidator

val enterSpecialistInfoDataModule = module {

    // This qualifier string must match the one in enterSpecialistInfoUiModule exactly. Koin only
    // detects a mismatch when the definition is resolved at runtime, not at compile time.
    factory<EnterUserInfoUseCase>(named("SpecialistEnterInfoRepository")) {
        DefaultEnterUserInfoUseCase(get<EnterSpecialistInfoUseCase>(named("EnterSpecialistInfoUseCase")))
    }

    // This is the OAuth twin of the binding above. It is requested by the same view model under
    // its own qualifier, so the two flows never receive each other's implementation.
    factory<EnterUserInfoForOAuthUseCase>(named("SpecialistEnterInfoForOAuthRepository")) {
        DefaultEnterUserInfoForOAuthUseCase(get<EnterSpecialistInfoForOAuthUseCase>(named("EnterSpecialistInfoForOAuthUseCase")))
    }

    // factory, not single, so every resolution builds a new use case and repository; no state is
    // shared between screens. Qualified: the customer module binds the same combined-repository
    // classes for the customer chain.
    factory(named("EnterSpecialistInfoUseCase")) {
        EnterSpecialistInfoUseCase(
            enterUserInfoRepository = get<EnterSpecialistInfoRepository>(named("DefaultEnterSpecialistInfoUseCase")),
            userSessionStorage = get<UserSessionStorage>(),
        )
    }

    // This mirrors the email chain but pulls the OAuth-qualified repository. The same unqualified
    // UserSessionStorage binding is injected here as on the email path.
    factory(named("EnterSpecialistInfoForOAuthUseCase")) {
        EnterSpecialistInfoForOAuthUseCase(
            enterUserInfoForOAuthRepository = get<EnterSpecialistInfoForOAuthRepository>(named("DefaultEnterSpecialistInfoForOAuthUseCase")),
            userSessionStorage = get<UserSessionStorage>(),
        )
    }

    // The ten dependencies are passed positionally, so their order must follow the
    // DefaultEnterSpecialistInfoRepository constructor. The HttpClient is the one qualified
    // AUTH_KTOR_CLIENT, not any default client.
    factory<EnterSpecialistInfoRepository>(named("DefaultEnterSpecialistInfoUseCase")) {
        DefaultEnterSpecialistInfoRepository(
            get<HttpClient>(named("AUTH_KTOR_CLIENT")),
            get<UserSessionRemoteMapper>(),
            get<UserSessionStorage>(),
            get<GenderEntityMapper>(),
            get<StringValidator>(),
            get<PasswordStringValidator>(),
            get<StringSource>(),
            get<StringFormatter>(),
            get<UserNameStringValidator>(),
            get<PasswordValidator>(),
        )
    }

    // This takes the same ten dependencies in the same order as the email repository. Editing one
    // list without the other lets the email and OAuth flows drift apart in validation or mapping.
    factory<EnterSpecialistInfoForOAuthRepository>(named("DefaultEnterSpecialistInfoForOAuthUseCase")) {
        DefaultEnterSpecialistInfoForOAuthRepository(
            get<HttpClient>(named("AUTH_KTOR_CLIENT")),
            get<UserSessionRemoteMapper>(),
            get<UserSessionStorage>(),
            get<GenderEntityMapper>(),
            get<StringValidator>(),
            get<PasswordStringValidator>(),
            get<StringSource>(),
            get<StringFormatter>(),
            get<UserNameStringValidator>(),
            get<PasswordValidator>()
        )
    }
}
