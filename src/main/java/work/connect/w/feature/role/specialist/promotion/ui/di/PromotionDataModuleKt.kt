/*
 * Declares a Koin module that tells the dependency container how to build the promotion feature's
 * mappers, repositories and use cases. Each binding is a factory, so every request builds a new
 * object graph, and no instance or state is shared between callers. Constructor arguments come
 * from `get()`, which looks up a definition by the parameter's declared type when the factory
 * runs. The usual chain is a use-case contract built from a repository, and that repository is
 * built from a Ktor client plus mappers.
 */
package work.connect.w.feature.role.specialist.promotion.ui.di

import promotion.mapping2.BuyPromotionClient
import promotion.mapping2.BuyPromotionRepositoryImpl
import org.koin.dsl.module
import app.phone.PhoneMapper
import app.pricing.mapping.PriceListMapper
import app.pricing.mapping.PriceModelMapper
import price.mapper.PeriodPricesEntityMapper
import price.mapper.PromotionDetailMapper
import promotion.mapping.PromotionEntityMapper
import promotion.mapping.PromotionListMapper
import work.connect.w.feature.role.specialist.promotion.data.mapper.ConnectedPromotionModelMapper
import work.connect.w.feature.role.specialist.promotion.data.mapper.PromotionModelMapper
import work.connect.w.feature.role.specialist.promotion.data.mapper.PromotionRequestBuilder
import app.search.AllPromotionsRepository
import app.search.BuyPromotionRepository
import app.search.ConnectedPromotionsRepository
import app.search.DeactivatePromotionRepository
import app.search.PromotionByIdRepository
import app.promotion.PromotionTypeMapper
import app.data.remote.AllPromotionsRepositoryContract
import app.data.remote.BuyPromotionRepositoryContract
import app.data.remote.ConnectedPromotionsUseCase
import app.data.remote.DeactivatePromotionRepositoryContract
import app.data.remote.PromotionByIdUseCase
import app.translation.map.TranslatableTitleDtoMapper
import work.connect.w.feature.role.specialist.promotion.data.repository.DefaultAllPromotionsRepository
import work.connect.w.feature.role.specialist.promotion.data.repository.DefaultBuyPromotionRepository
import work.connect.w.feature.role.specialist.promotion.data.repository.DefaultConnectedPromotionsRepository
import work.connect.w.feature.role.specialist.promotion.data.repository.DefaultDeactivatePromotionRepository
import work.connect.w.feature.role.specialist.promotion.data.repository.DefaultPromotionByIdRepository
import work.connect.w.feature.role.specialist.promotion.domain.usecase.DefaultAllPromotionsUseCase
import work.connect.w.feature.role.specialist.promotion.domain.usecase.DefaultBuyPromotionUseCase
import work.connect.w.feature.role.specialist.promotion.domain.usecase.DefaultConnectedPromotionsUseCase
import work.connect.w.feature.role.specialist.promotion.domain.usecase.DefaultDeactivatePromotionUseCase
import work.connect.w.feature.role.specialist.promotion.domain.usecase.DefaultPromotionByIdUseCase

/**
 * Definitions resolve lazily, so their order inside the block does not matter. For example,
 * PromotionEntityMapper can ask for the PeriodPricesEntityMapper that is declared further down. A
 * type with no definition in the loaded modules fails when it is requested, not when this module
 * is created.
 */
val promotionDataModule =
    module {
        // This binding is keyed on the imported `app.promotion` type. It stays separate from the
        // `promotion.mapping.PromotionTypeMapper` binding further down.
        factory<PromotionTypeMapper> { PromotionTypeMapper() }
        factory<TranslatableTitleDtoMapper> { TranslatableTitleDtoMapper() }
        factory<PromotionRequestBuilder> { PromotionRequestBuilder(get()) }
        // Named arguments tie each `get()` to a constructor parameter. The parameter's type, not
        // its name, decides which definition is resolved.
        factory<PromotionEntityMapper> {
            PromotionEntityMapper(
                promotionTypeEntityMapper = get(),
                translatableEntityMapper = get(),
                periodPricesEntityMapper = get(),
            )
        }
        // The fully qualified name is needed because the simple name `PromotionTypeMapper` already
        // refers to the imported `app.promotion` class. Koin treats the two as different keys.
        factory<promotion.mapping.PromotionTypeMapper> { promotion.mapping.PromotionTypeMapper() }
        factory<PhoneMapper> { PhoneMapper() }
        factory<PromotionListMapper> { PromotionListMapper(promotionEntityMapper = get()) }
        // The `ktorClient` parameter is resolved from the container like any other argument. The
        // mapper parameter takes whatever is bound to its declared type.
        factory<AllPromotionsRepository> {
            DefaultAllPromotionsRepository(
                ktorClient = get(),
                promotionListModelMapper = get(),
            )
        }
        // Requesting `AllPromotionsRepositoryContract` returns a DefaultAllPromotionsUseCase that
        // wraps a freshly built DefaultAllPromotionsRepository. The connected, buy, deactivate and
        // by-id bindings below follow the same contract-to-use-case-to-repository pattern.
        factory<AllPromotionsRepositoryContract> { DefaultAllPromotionsUseCase(allPromotionsRepository = get()) }
        factory<ConnectedPromotionModelMapper> {
            ConnectedPromotionModelMapper(
                promotionModelMapper = get(),
            )
        }
        factory<BuyPromotionClient> { BuyPromotionClient(promotionEntityMapper = get()) }
        factory<PeriodPricesEntityMapper> { PeriodPricesEntityMapper(priceEntityMapper = get()) }
        factory<PromotionDetailMapper> { PromotionDetailMapper() }
        factory<PriceListMapper> { PriceListMapper(priceModelMapper = get()) }
        factory<PriceModelMapper> { PriceModelMapper() }
        factory<PromotionModelMapper> {
            PromotionModelMapper(
                promotionTypeMapper = get(),
                periodPricesMapper = get(),
                detailMapper = get(),
            )
        }
        factory<ConnectedPromotionsRepository> {
            DefaultConnectedPromotionsRepository(
                ktorClient = get(),
                connectedPromotionModelMapper = get(),
            )
        }
        factory<ConnectedPromotionsUseCase> { DefaultConnectedPromotionsUseCase(connectedPromotionsRepository = get()) }
        factory<BuyPromotionRepositoryImpl> { BuyPromotionRepositoryImpl(connectedPromotionEntityMapper = get()) }
        // This repository also receives `userSessionStorage` from the container, which none of the
        // other repositories here take.
        factory<BuyPromotionRepository> {
            DefaultBuyPromotionRepository(
                ktorClient = get(),
                userSessionStorage = get(),
            )
        }
        // Because every binding is a factory, two consumers of this contract get separate use-case
        // and repository instances.
        factory<BuyPromotionRepositoryContract> { DefaultBuyPromotionUseCase(buyPromotionRepository = get()) }
        factory<DeactivatePromotionRepository> {
            DefaultDeactivatePromotionRepository(
                ktorClient = get(),
            )
        }
        factory<DeactivatePromotionRepositoryContract> { DefaultDeactivatePromotionUseCase(deactivatePromotionRepository = get()) }
        factory<PromotionByIdRepository> {
            DefaultPromotionByIdRepository(
                ktorClient = get(),
                promotionModelMapper = get(),
            )
        }
        // `PromotionByIdUseCase` is bound to DefaultPromotionByIdUseCase, so callers see only the
        // interface and the repository beneath it.
        factory<PromotionByIdUseCase> { DefaultPromotionByIdUseCase(promotionByIdRepository = get()) }
    }
