package work.connect.w.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.datastore.currentUserDataDataStore
import app.datastore.currentUserSessionDataStore
import app.datastore.preferencesDataStore
import app.featureconfig.featureConfigurationDataStore
import app.user.store.UserStore
import app.mapper6.GenderMapper
import app.mapper6.UserProfileMapper
import app.mapper6.UserRoleMapper
import app.common.contract.DependencySwitcher
import app.dispatchers.DispatcherProvider
import app.startup.AppInitializer
import applifecycle.AppLifecycleManager
import com.google.gson.Gson
import config.ClientConfigProvider
import connectivity.InternetConnectionManager
import io.ktor.client.HttpClient
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.binds
import org.koin.dsl.module
import provider.EnvironmentProvider
import storage.UserDataStorage
import mapping.UserSessionMapper
import session.UserSessionStorage
import work.connect.w.data.store.user.data.repository.ProtoUserSessionStorage
import work.connect.w.data.store.user.data.repository.ProtoUserDataStorage
import work.connect.w.data.store.feature_config.data.mapper.FeatureConfigurationProtoMapper
import work.connect.w.data.store.feature_config.data.repository.ProtoFeatureConfigurationRepository
import viewmodel.LoadingViewModel
import work.connect.app.feature.common.environment.ui.util.DefaultEnvironmentProvider
import work.connect.w.feature.common.internet.connection.DefaultInternetConnectionManager
import kotlin.coroutines.CoroutineContext

/**
 * App-wide bindings the feature modules build on: dispatchers, the preferences store, Gson, the
 * stored user data, the internet connection state that MainActivity observes, the environment,
 * and the lifecycle manager closed on terminate.
 */
val koinModule = module {

    // One provider for the whole app: Main for UI work, IO for blocking work.
    single<DispatcherProvider> {
        object : DispatcherProvider {
            override val mainDispatcher: CoroutineContext = Dispatchers.Main
            override val ioDispatcher: CoroutineContext = Dispatchers.IO
        }
    }

    single<DataStore<Preferences>> { androidContext().preferencesDataStore }

    single { Gson() }

    // A single instance answers both InternetConnectionManager and LoadingViewModel lookups, so
    // both see the same connection state.
    single { DefaultInternetConnectionManager(androidContext()) } binds arrayOf(
        InternetConnectionManager::class,
        LoadingViewModel::class,
    )

    // The signed-in user's data, kept in its proto DataStore.
    single<UserDataStorage> {
        // The mappers are built here, not resolved from Koin, so this storage owns its own
        // instances.
        ProtoUserDataStorage(
            dataStore = androidContext().currentUserDataDataStore,
            mapper = UserProfileMapper(roleMapper = UserRoleMapper(), genderMapper = GenderMapper()),
        )
    }

    // The signed-in session (tokens and role), kept in its proto DataStore.
    single<UserSessionStorage> {
        ProtoUserSessionStorage(
            dataStore = androidContext().currentUserSessionDataStore,
            mapper = UserSessionMapper(),
        )
    }

    // The feature configuration the backend sends on start, kept in its proto DataStore.
    single<UserStore> {
        // Bound as UserStore, so it is resolved by that type, not by
        // ProtoFeatureConfigurationRepository.
        ProtoFeatureConfigurationRepository(
            dataStore = androidContext().featureConfigurationDataStore,
            mapper = FeatureConfigurationProtoMapper(),
        )
    }

    // DefaultEnvironmentProvider is an object, so this and ClientConfigProvider share the same
    // instance.
    single<EnvironmentProvider> { DefaultEnvironmentProvider }

    // Choosing another environment saves its hosts and reloads the modules.
    single<DependencySwitcher> { AppInitializer }

    // The REST host of the stored environment.
    single { ClientConfigProvider(DefaultEnvironmentProvider) }

    // get<HttpClient>() needs an HttpClient binding from another module. It is resolved lazily,
    // when the manager is first requested.
    single { AppLifecycleManager(listOf(get<HttpClient>())) }
}
