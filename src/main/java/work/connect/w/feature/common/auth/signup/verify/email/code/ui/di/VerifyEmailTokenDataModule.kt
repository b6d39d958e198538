/*
 * Koin module that registers the bindings behind the email-token check: an email extractor, token
 * and item mappers, the check repository and use case, role mappers, and the selected-role store
 * and use case. Every entry is a factory, so each injection builds a new instance and no state is
 * shared between consumers.
 */
package work.connect.w.feature.common.auth.signup.verify.email.code.ui.di

import app.chat.repository.MessageRepository
import app.auth2.BaseMediaModel as EmailExtractor
import app.auth2.JwtEmailExtractor
import app.mapping.ChatItemMapper
import app.mapping.TokenMapper
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.preference.StringPreferenceStore
import work.connect.w.feature.common.auth.signup.verify.email.code.data.repository.CheckEmailTokenRepository
import app.role.mapping.UserRoleEntityMapper
import user.role.mapper.UserRolePreferencesMapper
import repository.UserRoleProvider
import app.userrole2.UserRoleRepository
import work.connect.w.common.auth.domain.usecase.role.DefaultSelectedUserRoleUseCase
import work.connect.w.feature.common.auth.data.repository.role.SelectedUserRolePreferences
import work.connect.w.feature.common.auth.signup.verify.email.code.data.repository.DefaultCheckEmailTokenRepository
import work.connect.w.feature.common.auth.signup.verify.email.code.domain.usecase.DefaultCheckEmailTokenUseCase

val verifyEmailTokenDataModule = module {
    factory<EmailExtractor> { JwtEmailExtractor() }
    factory { TokenMapper() }
    // The HTTP client is looked up by the "AUTH_KTOR_CLIENT" qualifier, and Koin fails at
    // resolution unless a loaded module defines it. The other three arguments resolve by their
    // parameter types.
    factory<CheckEmailTokenRepository> {
        DefaultCheckEmailTokenRepository(
            ktorHttpClient = get(named("AUTH_KTOR_CLIENT")),
            mapper = get(),
            decoder = get(),
            responseMapper = get()
        )
    }
    // The use case is bound under MessageRepository, so callers must request that type, as the UI
    // module does.
    factory<MessageRepository> {
        DefaultCheckEmailTokenUseCase(
            repository = get(),
        )
    }
    factory {
        UserRoleEntityMapper()
    }
    factory {
        UserRolePreferencesMapper()
    }
    factory {
        ChatItemMapper()
    }
    // Each call builds a new StringPreferenceStore over the same "userRole" key.
    factory<UserRoleProvider> {
        SelectedUserRolePreferences(
            preferenceStore = StringPreferenceStore(get(), "userRole"),
            userRolePreferencesMapper = get()
        )
    }
    factory<UserRoleRepository> {
        DefaultSelectedUserRoleUseCase(
            selectedUserRoleRepository = get()
        )
    }
}
