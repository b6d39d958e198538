/*
 * Registers a Koin module that wires the data and use-case layers for password sign-in, OAuth
 * sign-in, account restore and phone OTP flows. Every entry is a factory, so each get call builds
 * a fresh object and its whole dependency chain, and no instance is shared between resolutions.
 * Three repository interfaces are each bound twice: once under a qualifier, where the network
 * repository is built, and once unqualified, where that repository is handed to a combining class
 * together with UserSessionStorage. Use cases always request the unqualified binding. Koin looks
 * definitions up when they are resolved, so their order inside the block does not matter.
 */
package work.connect.w.feature.common.auth.di.signin

import app.user.mapping2.UserProfileMapper as AccountProfileMapper
import app.user.mapping2.ContactMapper
import auth.repository.SignInRepository
import repository.AuthenticationByOAuthRepository
import repository.ExistsUserOtpRepository
import repository.GetOauthTokensRepository
import repository.NewUserOtpRepository
import repository.RestoreAccountByOAuthRepository
import repository.RestoreAccountEmailVerifyRepository
import repository.RestoreAccountPhoneVerifyRepository
import repository.RestoreAccountRepository
import repository.VerifyExistUserPhoneRepository
import repository.VerifyNewUserPhoneRepository
import app.role.mapping.OAuthTokensMapper
import app.role.mapping.UserRoleDomainMapper
import app.role.mapping.UserRoleEntityMapper
import app.validation2.CredentialValidator
import app.validation2.DefaultCredentialValidator
import emailusecase.RestoreAccountEmailVerifyUseCase
import io.ktor.client.HttpClient
import app.validation4.RegexStringValidator
import app.http.HttpClientProvider
import config.ClientConfigProvider
import app.user.map.ContactInfoMapper
import app.user.map.ItemTextMapper
import app.user.map.UserProfileMapper
import app.user.map.UserStateMapper
import app.source2.AuthenticationByOAuthUseCase
import app.source2.GetOauthTokensUseCase
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.text2.TextPairMapper
import app.text2.UpperCaseMapper
import app.validation8.PasswordValidator
import phone.PhoneNumberValidator
import phone.StringValidator
import app.network2.SendOtpCodeOfExistsUserUseCase
import app.network2.SendOtpCodeOfNewUserUseCase
import app.network2.VerifyExistUserPhoneUseCase
import app.network2.VerifyNewUserPhoneUseCase
import phoneusecase.RestoreAccountPhoneVerifyUseCase
import restoreaccount.RestoreAccountByOAuthUseCase
import restoreaccount.RestoreAccountUseCase
import app.role2.UserRoleMapper
import session.UserSessionStorage
import app.session2.UserSessionRemoteMapper
import domain.repository.ItemRepository as SignInUseCase
import work.connect.w.common.auth.domain.usecase.oAuth.DefaultAuthenticationByOAuthUseCase
import work.connect.w.common.auth.domain.usecase.oAuth.DefaultGetOauthTokensUseCase
import work.connect.w.common.auth.domain.usecase.phone.DefaultSendOtpCodeOfExistsUserUseCase
import work.connect.w.common.auth.domain.usecase.phone.DefaultSendOtpCodeOfNewUserUseCase
import work.connect.w.common.auth.domain.usecase.phone.DefaultVerifyExistUserPhoneUseCase
import work.connect.w.common.auth.domain.usecase.phone.DefaultVerifyNewUserPhoneUseCase
import work.connect.w.common.auth.domain.usecase.restore_account.DefaultRestoreAccountByOAuthUseCase
import work.connect.w.common.auth.domain.usecase.restore_account.DefaultRestoreAccountUseCase
import work.connect.w.common.auth.domain.usecase.restore_account.email.DefaultRestoreAccountEmailVerifyUseCase
import work.connect.w.common.auth.domain.usecase.restore_account.phone.DefaultRestoreAccountPhoneVerifyUseCase
import work.connect.w.common.auth.domain.usecase.signin.DefaultSignInUseCase
import work.connect.w.feature.common.auth.data.repository.phone.DefaultSendOtpCodeOfExistsUserRepository
import work.connect.w.feature.common.auth.data.repository.phone.DefaultSendOtpCodeOfNewUserRepository
import work.connect.w.feature.common.auth.data.repository.phone.DefaultVerifyExistUserPhoneRepository
import work.connect.w.feature.common.auth.data.repository.phone.DefaultVerifyNewUserPhoneRepository
import work.connect.w.feature.common.auth.data.repository.restore_account.DefaultCombinedRestoreAccountByOAuthRepository
import work.connect.w.feature.common.auth.data.repository.restore_account.DefaultRestoreAccountByOAuthRepository
import work.connect.w.feature.common.auth.data.repository.restore_account.DefaultRestoreAccountEmailVerifyRepository
import work.connect.w.feature.common.auth.data.repository.restore_account.DefaultRestoreAccountPhoneVerifyRepository
import work.connect.w.feature.common.auth.data.repository.restore_account.DefaultRestoreAccountRepository
import work.connect.w.feature.common.auth.data.repository.sign.`in`.DefaultAuthenticationByOAuthRepository
import work.connect.w.feature.common.auth.data.repository.sign.`in`.DefaultCombinedAuthenticationByOAuthRepository
import work.connect.w.feature.common.auth.data.repository.sign.`in`.DefaultGetOauthTokensRepository
import work.connect.w.feature.common.auth.data.repository.sign.`in`.DefaultSignInRepository
import work.connect.w.feature.common.auth.data.repository.sign.`in`.SignInCombinedRepository
import work.connect.app.feature.network.HttpClientFactory

/**
 * Resolving anything here requires the surrounding Koin graph to provide UserSessionStorage,
 * UserSessionRemoteMapper, HttpClientProvider, ClientConfigProvider, an unqualified HttpClient and
 * one named AUTH_KTOR_CLIENT. Otherwise the matching get call throws at resolution time.
 */
val signInDataModule = module {
    factory<PasswordValidator> { PasswordValidator() }
    factory<RegexStringValidator> { RegexStringValidator() }
    factory<UserRoleDomainMapper> { UserRoleDomainMapper() }
    // Every get<StringValidator>() in the graph receives phone-number validation, because
    // StringValidator is bound to PhoneNumberValidator.
    factory<StringValidator> { PhoneNumberValidator() }

    // The unqualified sign-in repository wraps the qualified one together with the session storage
    factory<SignInRepository> {
        // The qualifier stops this definition from resolving itself. Without
        // named("DefaultSignInUseCase"), Koin would pick this same unqualified binding and
        // recurse. The string names a use case, but here it only selects a repository binding, so
        // it must match the qualified definition further down character for character.
        val signInRepository = get<SignInRepository>(named("DefaultSignInUseCase"))
        val sessionStorage = get<UserSessionStorage>()
        SignInCombinedRepository(signInRepository, sessionStorage)
    }
    factory<AuthenticationByOAuthRepository> {
        // This follows the same two-binding pattern as sign-in. If the qualifier string differs
        // from the one on the network definition below, resolution fails with no definition found.
        val authenticationByOAuthRepository =
            get<AuthenticationByOAuthRepository>(named("AuthenticationByOAuthRepository"))
        val sessionStorage = get<UserSessionStorage>()
        DefaultCombinedAuthenticationByOAuthRepository(authenticationByOAuthRepository, sessionStorage)
    }
    factory<RestoreAccountByOAuthRepository> {
        val restoreAccountByOAuthRepository =
            get<RestoreAccountByOAuthRepository>(named("RestoreAccountByOAuthRepository"))
        val sessionStorage = get<UserSessionStorage>()
        // The storage is passed first and the repository second, which is the reverse of the two
        // combined repositories above.
        DefaultCombinedRestoreAccountByOAuthRepository(sessionStorage, restoreAccountByOAuthRepository)
    }

    //Sign In Flow
    factory<SignInRepository>(named("DefaultSignInUseCase")) {
        // This repository uses the HttpClient registered under AUTH_KTOR_CLIENT. The restore and
        // new-user OTP repositories instead take HttpClientProvider.httpClient, and the
        // existing-user phone repositories take the unqualified HttpClient.
        val ktorClient = get<HttpClient>(named("AUTH_KTOR_CLIENT"))
        val userSessionRemoteMapper = get<UserSessionRemoteMapper>()
        DefaultSignInRepository(ktorClient, userSessionRemoteMapper)
    }
    factory<SignInUseCase> {
        // Resolving SignInUseCase builds
        // DefaultSignInUseCase(SignInCombinedRepository(DefaultSignInRepository(AUTH_KTOR_CLIENT
        // client, UserSessionRemoteMapper), UserSessionStorage),
        // DefaultCredentialValidator(RegexStringValidator, PasswordValidator)). Every object in
        // that chain is new.
        DefaultSignInUseCase(get<SignInRepository>(), get<CredentialValidator>())
    }
    factory<CredentialValidator> {
        DefaultCredentialValidator(get<RegexStringValidator>(), get<PasswordValidator>())
    }
    factory<RestoreAccountEmailVerifyRepository> {
        // Only the httpClient property of the resolved provider is passed on. The provider itself
        // is not kept by this definition.
        DefaultRestoreAccountEmailVerifyRepository(get<HttpClientProvider>().httpClient)
    }
    factory<RestoreAccountPhoneVerifyRepository> {
        DefaultRestoreAccountPhoneVerifyRepository(get<HttpClientProvider>().httpClient)
    }
    factory<RestoreAccountRepository> {
        // The ContactMapper here is app.user.mapping2.ContactMapper, bound just below. It is a
        // different class from the ContactInfoMapper used by the OAuth repositories.
        DefaultRestoreAccountRepository(get<HttpClientProvider>().httpClient, get<ContactMapper>())
    }
    factory<RestoreAccountEmailVerifyUseCase> {
        DefaultRestoreAccountEmailVerifyUseCase(get<RestoreAccountEmailVerifyRepository>())
    }
    factory<ContactMapper> { ContactMapper() }
    factory<RestoreAccountPhoneVerifyUseCase> {
        DefaultRestoreAccountPhoneVerifyUseCase(get<RestoreAccountPhoneVerifyRepository>())
    }
    factory<RestoreAccountUseCase> {
        DefaultRestoreAccountUseCase(get<RestoreAccountRepository>())
    }
    factory<NewUserOtpRepository> {
        // TextPairMapper is declared further down. Declaring it later works because the lambda
        // runs only when NewUserOtpRepository is requested.
        DefaultSendOtpCodeOfNewUserRepository(get<HttpClientProvider>().httpClient, get<TextPairMapper>())
    }
    factory<ExistsUserOtpRepository> {
        // The existing-user OTP repository takes the unqualified HttpClient. Its new-user
        // counterpart above reads HttpClientProvider.httpClient.
        DefaultSendOtpCodeOfExistsUserRepository(get<HttpClient>())
    }
    factory<SendOtpCodeOfExistsUserUseCase> {
        DefaultSendOtpCodeOfExistsUserUseCase(get<ExistsUserOtpRepository>())
    }
    factory<VerifyNewUserPhoneUseCase> {
        DefaultVerifyNewUserPhoneUseCase(get<VerifyNewUserPhoneRepository>())
    }
    factory<TextPairMapper> { TextPairMapper() }
    factory<VerifyNewUserPhoneRepository> {
        // The new-user phone verification path chains DefaultVerifyNewUserPhoneUseCase to this
        // repository, which uses the provider's client and an UpperCaseMapper.
        DefaultVerifyNewUserPhoneRepository(get<HttpClientProvider>().httpClient, get<UpperCaseMapper>())
    }
    factory<SendOtpCodeOfNewUserUseCase> {
        DefaultSendOtpCodeOfNewUserUseCase(get<NewUserOtpRepository>())
    }
    factory<UpperCaseMapper> { UpperCaseMapper() }
    factory<ContactInfoMapper> { ContactInfoMapper() }
    // Two classes share the simple name UserProfileMapper. This binding is
    // app.user.map.UserProfileMapper, built from three mappers. The app.user.mapping2 one is
    // imported as AccountProfileMapper and bound separately with only a UserRoleMapper.
    factory<UserProfileMapper> {
        UserProfileMapper(get<UserRoleMapper>(), get<UserStateMapper>(), get<ItemTextMapper>())
    }
    factory<UserStateMapper> { UserStateMapper() }
    factory<ItemTextMapper> { ItemTextMapper() }
    factory<UserRoleMapper> { UserRoleMapper() }
    factory<OAuthTokensMapper> { OAuthTokensMapper() }
    factory<UserRoleEntityMapper> { UserRoleEntityMapper() }
    factory<AuthenticationByOAuthUseCase> {
        // The use case receives the unqualified AuthenticationByOAuthRepository, meaning the
        // combined one with session storage, not the network repository itself.
        DefaultAuthenticationByOAuthUseCase(get<AuthenticationByOAuthRepository>())
    }
    factory<RestoreAccountByOAuthUseCase> {
        // The use case likewise gets the unqualified combined restore-by-OAuth repository.
        DefaultRestoreAccountByOAuthUseCase(get<RestoreAccountByOAuthRepository>())
    }
    factory<GetOauthTokensRepository> {
        // Builds a new client from ClientConfigProvider.host on every resolution instead of reusing a
        // registered HttpClient.
        DefaultGetOauthTokensRepository(HttpClientFactory.createClient(get<ClientConfigProvider>().host))
    }
    // Each resolution of this use case also resolves GetOauthTokensRepository, so every use case
    // instance comes with its own newly created client.
    factory<GetOauthTokensUseCase> {
        DefaultGetOauthTokensUseCase(get<GetOauthTokensRepository>())
    }
    factory<AuthenticationByOAuthRepository>(named("AuthenticationByOAuthRepository")) {
        val ktorClient = get<HttpClient>(named("AUTH_KTOR_CLIENT"))
        val contactInfoMapper = get<ContactInfoMapper>()
        // The authentication repository gets app.user.map.UserProfileMapper, while the
        // restore-by-OAuth repository below gets AccountProfileMapper.
        val userProfileMapper = get<UserProfileMapper>()
        DefaultAuthenticationByOAuthRepository(ktorClient, contactInfoMapper, userProfileMapper)
    }
    factory<RestoreAccountByOAuthRepository>(named("RestoreAccountByOAuthRepository")) {
        val ktorClient = get<HttpClient>(named("AUTH_KTOR_CLIENT"))
        val contactInfoMapper = get<ContactInfoMapper>()
        val accountProfileMapper = get<AccountProfileMapper>()
        // This constructor takes the profile mapper before the contact mapper, the reverse of the
        // authentication repository above.
        DefaultRestoreAccountByOAuthRepository(ktorClient, accountProfileMapper, contactInfoMapper)
    }
    factory<VerifyExistUserPhoneRepository> {
        // Like the existing-user OTP repository, this depends on the unqualified HttpClient rather
        // than AUTH_KTOR_CLIENT or the provider's client.
        DefaultVerifyExistUserPhoneRepository(get<HttpClient>())
    }
    factory<AccountProfileMapper> {
        // AccountProfileMapper needs only UserRoleMapper. It shares that mapper type with the
        // app.user.map profile mapper, but each resolution creates its own instance.
        AccountProfileMapper(get<UserRoleMapper>())
    }
    factory<VerifyExistUserPhoneUseCase> {
        // The chain ends at DefaultVerifyExistUserPhoneRepository with the unqualified HttpClient,
        // so this use case fails to resolve if that client is not registered.
        DefaultVerifyExistUserPhoneUseCase(get<VerifyExistUserPhoneRepository>())
    }
}
