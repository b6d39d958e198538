package work.connect.w.feature.common.auth.di

import app.advertising.AdvertisingTokenProvider
import app.advertising.AdvertisingTokenProviderImpl
import app.device.DeviceIdProvider
import app.device.DeviceIdProviderImpl
import app.gender.GenderEntityMapper
import app.network.NetworkStatusProvider
import app.preference.StringPreferenceStore
import app.token.FcmTokenProvider
import app.userrole2.UserRoleRepository
import app.userrole.mapper.UserRolePreferencesMapper
import app.validation4.RegexStringValidator
import auth.repository.UserRoleProvider
import io.ktor.client.HttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import work.connect.w.common.auth.domain.usecase.role.DefaultSelectedUserRoleUseCase
import work.connect.w.feature.common.auth.data.repository.role.SelectedUserRolePreferences
import work.connect.w.feature.common.token.fcm.DefaultFcmTokenProvider

val commonAuthDataModule =
    module {

        // One shared client under the "AUTH_KTOR_CLIENT" name; consumers must request it with this
        // qualifier to get this instance.
        single<HttpClient>(named("AUTH_KTOR_CLIENT")) {
            get<NetworkStatusProvider>().createHttpClient()
        }

        factory { RegexStringValidator() }

        // Factories build a new instance on every injection, so these providers hold no state
        // shared between consumers.
        factory { AdvertisingTokenProviderImpl() as AdvertisingTokenProvider }
        factory { DeviceIdProviderImpl() as DeviceIdProvider }
        factory { DefaultFcmTokenProvider() as FcmTokenProvider }
        factory { GenderEntityMapper() }

        // feature/role
        factory { UserRolePreferencesMapper() }
        // Bound to the UserRoleRepository interface, so it is resolved by that type, not by its
        // concrete class.
        factory { DefaultSelectedUserRoleUseCase(get()) as UserRoleRepository }
        // The role is stored as a string under the "userRole" key; changing the key loses any role
        // already saved.
        factory {
            SelectedUserRolePreferences(
                preferences = StringPreferenceStore(
                    dataStore = get(),
                    key = "userRole"
                ),
                mapper = get()
            ) as UserRoleProvider
        }
    }
