/*
 * Registers the password recovery object graph with Koin: validators, mappers, token providers and
 * the classes behind reset and confirmation flows. A request for ProfileUpdater builds
 * DefaultResetPasswordUseCase, whose EntityMapper is a CombinedResetPasswordRepository wrapping
 * the named DefaultResetPasswordRepository and UserSessionStorage. ConfirmEmailRepository combines
 * the mail sender registered as ResultMapper with CredentialValidator.
 */
package work.connect.w.feature.common.auth.password.recovery.ui.di

import advertising.AdvertisingTokenProvider
import advertising.DefaultAdvertisingTokenProvider
import data.loader.ConfirmEmailRepository
import app.validation2.CredentialValidator
import app.validation2.DefaultCredentialValidator
import mapping.EntityMapper
import mapping.ResultMapper
import app.http.NetworkStatusProvider
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.validation8.PasswordValidator
import app.profile.ProfileUpdater
import fcm.FcmTokenProvider
import app.role.mapping.UserRoleDomainMapper
import app.role.map.TokenMapper
import app.role.map.UserSessionMapper
import app.user.mapping2.UserRoleMapper
import session.UserSessionStorage
import app.support.SupportItemMapper
import app.validation4.RegexStringValidator
import work.connect.w.feature.common.auth.password.recovery.data.usecase.email.DefaultPasswordRecoveryMailUseCase
import work.connect.w.feature.common.auth.password.recovery.data.usecase.password.CombinedResetPasswordRepository
import work.connect.w.feature.common.auth.password.recovery.data.usecase.password.DefaultResetPasswordRepository
import work.connect.w.feature.common.auth.password.recovery.domain.repository.email.DefaultConfirmEmailRepository
import work.connect.w.feature.common.auth.password.recovery.domain.repository.password.DefaultResetPasswordUseCase
import work.connect.w.feature.common.token.fcm.DefaultFcmTokenProvider

/**
 * Every definition is a factory, so each get builds a new instance and no object is shared between
 * consumers. Dependencies resolve when get runs, so declaration order is free.
 */
val passwordRecoveryModule = module {
//    Validation
    factory<RegexStringValidator> {
        RegexStringValidator()
    }
    factory<PasswordValidator> {
        PasswordValidator()
    }

    // Email rules come from the regex validator and password rules from PasswordValidator; both
    // are rebuilt on each creation.
    factory<CredentialValidator> {
        DefaultCredentialValidator(
            emailValidator = get<RegexStringValidator>(),
            passwordValidator = get<PasswordValidator>()
        )
    }

//     Mapping
    factory<SupportItemMapper> {
        SupportItemMapper()
    }
    factory<TokenMapper> {
        TokenMapper()
    }
    factory<UserRoleDomainMapper> {
        UserRoleDomainMapper()
    }
    factory<UserSessionMapper> {
        // UserRoleMapper is declared below, which works because Koin looks it up only at creation
        // time.
        UserSessionMapper(get<UserRoleMapper>())
    }
    factory<UserRoleMapper> {
        UserRoleMapper()
    }
    factory<AdvertisingTokenProvider> {
        DefaultAdvertisingTokenProvider()
    }
    factory<FcmTokenProvider> {
        DefaultFcmTokenProvider()
    }

    factory<ProfileUpdater> {
        DefaultResetPasswordUseCase(get<CredentialValidator>(), get<EntityMapper>())
    }
    // The unnamed EntityMapper is the combined one; the inner get needs the qualifier, since an
    // unqualified get here would resolve this same definition and recurse.
    factory<EntityMapper> {
        CombinedResetPasswordRepository(
            repository = get<EntityMapper>(named("ResetPasswordRepository")),
            userSessionStorage = get<UserSessionStorage>()
        )
    }
    // Reachable only through the ResetPasswordRepository qualifier, as wrapped by the combined
    // definition.
    factory<EntityMapper>(named("ResetPasswordRepository")) {
        DefaultResetPasswordRepository(
            client = get<NetworkStatusProvider>().httpClient,
            mapper = get<UserSessionMapper>()
        )
    }

    factory<ResultMapper> {
        DefaultPasswordRecoveryMailUseCase(
            client = get<NetworkStatusProvider>().httpClient,
            mapper = get<TokenMapper>()
        )
    }
    factory<ConfirmEmailRepository> {
        DefaultConfirmEmailRepository(
            passwordRecoveryMailUseCase = get<ResultMapper>(),
            loginFieldsRepository = get<CredentialValidator>()
        )
    }
}
