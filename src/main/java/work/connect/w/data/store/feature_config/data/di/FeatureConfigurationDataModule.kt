package work.connect.w.data.store.feature_config.data.di

import app.featureconfig2.FeatureConfigurationMapper
import app.settings.SettingsMapper
import app.user.store.UserLoader
import app.user.store.UserStore
import org.koin.dsl.module
import profile.ProfileUseCase
import profile.RepositoryHolder
import profile.TitleProvider
import profile.UserFetcher
import work.connect.w.data.store.feature_config.data.repository.DefaultRemoteFeatureConfigurationRepository
import work.connect.w.data.store.feature_config.domain.usecase.ChatFeatureUseCase
import work.connect.w.data.store.feature_config.domain.usecase.DefaultInitializeFeatureConfigurationUseCase
import work.connect.w.data.store.feature_config.domain.usecase.OrdersFeatureUseCase

/**
 * Dependency injection module for the FeatureConfiguration data layer.
 *
 * This module provides the repository, use cases and mappers of the feature configuration.
 * Every dependency is registered as a factory.
 */
val featureConfigurationDataModule = module {

    // Each get<UserStore>() here resolves a UserStore from another module. Because this module
    // registers every binding as a factory, any sharing of store state between these consumers
    // depends on how UserStore itself is registered.
    factory<ProfileUseCase> {
        TitleProvider(repository = get<UserStore>())
    }

    /**
     * Provides the FeatureConfigurationRepository implementation.
     */
    factory<UserLoader> {
        // Bound under UserLoader, so the UserLoader requested by the FeatureConfigurationSource
        // use case below resolves to this repository.
        DefaultRemoteFeatureConfigurationRepository(
            ktorHttpClient = get(),
            mapper = get<FeatureConfigurationMapper>()
        )
    }

    // Resolves a new UserLoader on every request, which means a new repository and mapper each
    // time.
    factory<UserFetcher> {
        DefaultInitializeFeatureConfigurationUseCase(
            repository = get<UserLoader>(),
            localRepository = get<UserStore>()
        )
    }

    factory<ChatFeatureUseCase> {
        ChatFeatureUseCase(repository = get<UserStore>())
    }

    factory<RepositoryHolder> {
        RepositoryHolder(repository = get<UserStore>())
    }

    factory<OrdersFeatureUseCase> {
        OrdersFeatureUseCase(repository = get<UserStore>())
    }

    // Registered without an explicit type, so it is bound only as SettingsMapper.
    factory { SettingsMapper() }

    /**
     * Provides the FeatureConfigurationMapper used by the repository.
     *
     * Note: This is registered as a factory, so every request gets a new instance.
     */
    factory { FeatureConfigurationMapper() }
}
