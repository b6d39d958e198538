/*
 * Koin module that registers the auth feature's data-layer dependencies: a named HTTP client, a
 * regex validator, advertising-token, device-id and FCM-token providers, a gender mapper, and the
 * user-role chain built on string preferences.
 */
package work.connect.w.feature.common.auth.di

import advertising.AdvertisingTokenProvider
import advertising.DefaultAdvertisingTokenProvider
import device.DeviceIdProvider
import device.DefaultDeviceIdProvider
import gender.GenderEntityMapper
import app.http.NetworkStatusProvider
import app.preference.StringPreferenceStore
import fcm.FcmTokenProvider
import app.userrole2.UserRoleRepository
import user.role.mapper.UserRolePreferencesMapper
import app.validation4.RegexStringValidator
import repository.UserRoleProvider
import io.ktor.client.HttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import work.connect.w.common.auth.domain.usecase.role.DefaultSelectedUserRoleUseCase
import work.connect.w.feature.common.auth.data.repository.role.SelectedUserRolePreferences
import work.connect.w.feature.common.token.fcm.DefaultFcmTokenProvider

val commonAuthDataModule =
    module {

        // Declared as single, so the client is resolved once and reused; injection points must
        // request it with the same "AUTH_KTOR_CLIENT" qualifier.
        single<HttpClient>(named("AUTH_KTOR_CLIENT")) {
            get<NetworkStatusProvider>().httpClient
        }

        // The factory entries below create a new instance on every get().
        factory { RegexStringValidator() }

        factory { DefaultAdvertisingTokenProvider() as AdvertisingTokenProvider }
        factory { DefaultDeviceIdProvider() as DeviceIdProvider }
        factory { DefaultFcmTokenProvider() as FcmTokenProvider }
        factory { GenderEntityMapper() }

        // feature/role
        factory { UserRolePreferencesMapper() }
        // Each get() here resolves its argument from the container by parameter type, and the
        // result is bound only as UserRoleRepository.
        factory { DefaultSelectedUserRoleUseCase(get()) as UserRoleRepository }
        // The preference store is keyed "userRole" and is exposed only as UserRoleProvider, so
        // requests for the concrete SelectedUserRolePreferences type will not resolve.
        factory {
            SelectedUserRolePreferences(
                preferenceStore = StringPreferenceStore(
                    get(),
                    "userRole"
                ),
                userRolePreferencesMapper = get()
            ) as UserRoleProvider
        }
    }
