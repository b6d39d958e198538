package work.connect.w.data.store.feature_config.data.di

import app.featureconfig2.FeatureConfigurationMapper
import app.settings.SettingsMapper
import app.user.store.UserLoader
import app.user.store.UserStore
import org.koin.dsl.module
import profile.FeatureConfigurationSource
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
    factory<FeatureConfigurationSource> {
        TitleProvider(store = get<UserStore>())
    }

    /**
     * Provides the FeatureConfigurationRepository implementation.
     */
    factory<UserLoader> {
        // Bound under UserLoader, so the UserLoader requested by the FeatureConfigurationSource
        // use case below resolves to this repository.
        DefaultRemoteFeatureConfigurationRepository(
            httpClient = get(),
            featureConfigurationMapper = get<FeatureConfigurationMapper>()
        )
    }

    // Resolves a new UserLoader on every request, which means a new repository and mapper each
    // time.
    factory<UserFetcher> {
        DefaultInitializeFeatureConfigurationUseCase(
            fetchFeatureConfigurationUseCase = get<UserLoader>(),
            store = get<UserStore>()
        )
    }

    factory<ChatFeatureUseCase> {
        ChatFeatureUseCase(store = get<UserStore>())
    }

    factory<RepositoryHolder> {
        RepositoryHolder(store = get<UserStore>())
    }

    factory<OrdersFeatureUseCase> {
        OrdersFeatureUseCase(store = get<UserStore>())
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
