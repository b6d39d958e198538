package work.connect.w.feature.role.specialist.promotion.ui.di

import buypromotion.BuyPromotionClient
import buypromotion.BuyPromotionRepositoryImpl
import org.koin.dsl.module
import app.phone.PhoneMapper
import app.pricing.mapping.PriceListMapper
import app.pricing.mapping.PriceModelMapper
import promotiondetail.PeriodPricesEntityMapper
import promotiondetail.PromotionDetailMapper
import promotion.mapping.PromotionEntityMapper
import promotion.mapping.PromotionListMapper
import promotionmodel.ConnectedPromotionModelMapper
import promotionmodel.PromotionModelMapper
import promotionmodel.PromotionRequestBuilder
import promotionrepository.AllPromotionsRepository
import promotionrepository.BuyPromotionRepository
import promotionrepository.ConnectedPromotionsRepository
import promotionrepository.DeactivatePromotionRepository
import promotionrepository.PromotionByIdRepository
import promotiontype.PromotionTypeMapper
import promotionusecase.AllPromotionsRepositoryContract
import promotionusecase.BuyPromotionRepositoryContract
import promotionusecase.ConnectedPromotionsUseCase
import promotionusecase.DeactivatePromotionRepositoryContract
import promotionusecase.PromotionByIdUseCase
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
 * Every definition is a factory, so each get() builds a new instance and nothing is shared between
 * callers. Definitions resolve lazily when requested, so their order in this block does not
 * matter.
 */
val promotionDataModule =
    module {
        factory<PromotionTypeMapper> { PromotionTypeMapper() }
        factory<TranslatableTitleDtoMapper> { TranslatableTitleDtoMapper() }
        factory<PromotionRequestBuilder> { PromotionRequestBuilder(get()) }
        // The three dependencies are resolved by the declared parameter types, not by the argument
        // names. Renaming a parameter is harmless, but changing its type changes which binding is
        // used.
        factory<PromotionEntityMapper> {
            PromotionEntityMapper(
                periodMapper = get(),
                detailMapper = get(),
                payloadBuilder = get(),
            )
        }
        // This binds a different class from the PromotionTypeMapper on line 42 (another package).
        // Koin keys definitions by type, so both coexist, and each get() picks the one whose type
        // the constructor parameter declares.
        factory<promotionentity.PromotionTypeMapper> { promotionentity.PromotionTypeMapper() }
        factory<PhoneMapper> { PhoneMapper() }
        factory<PromotionListMapper> { PromotionListMapper(promotionTypeMapper = get()) }
        // apiService is not declared in this module. Koin resolves it from the other loaded
        // modules, and get() throws at creation time if no binding for that type exists.
        factory<AllPromotionsRepository> {
            DefaultAllPromotionsRepository(
                apiService = get(),
                mapper = get(),
            )
        }
        // The use case is registered under the repository-contract type. Code that injects
        // AllPromotionsRepositoryContract receives DefaultAllPromotionsUseCase, not the
        // repository.
        factory<AllPromotionsRepositoryContract> { DefaultAllPromotionsUseCase(repository = get()) }
        factory<ConnectedPromotionModelMapper> {
            ConnectedPromotionModelMapper(
                promotionTypeMapper = get(),
            )
        }
        factory<BuyPromotionClient> { BuyPromotionClient(apiService = get()) }
        factory<PeriodPricesEntityMapper> { PeriodPricesEntityMapper(phoneMapper = get()) }
        factory<PromotionDetailMapper> { PromotionDetailMapper() }
        factory<PriceListMapper> { PriceListMapper(phoneMapper = get()) }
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
                apiService = get(),
                mapper = get(),
            )
        }
        factory<ConnectedPromotionsUseCase> { DefaultConnectedPromotionsUseCase(repository = get()) }
        // This is bound under its concrete type, so only injections of BuyPromotionRepositoryImpl
        // itself receive it. It is not what callers of BuyPromotionRepository receive; that is
        // line 87.
        factory<BuyPromotionRepositoryImpl> { BuyPromotionRepositoryImpl(client = get()) }
        factory<BuyPromotionRepository> {
            DefaultBuyPromotionRepository(
                apiService = get(),
                requestBuilder = get(),
            )
        }
        // As on line 61, callers asking for BuyPromotionRepositoryContract get the use case, which
        // wraps the repository from line 87.
        factory<BuyPromotionRepositoryContract> { DefaultBuyPromotionUseCase(repository = get()) }
        factory<DeactivatePromotionRepository> {
            DefaultDeactivatePromotionRepository(
                apiService = get(),
            )
        }
        factory<DeactivatePromotionRepositoryContract> { DefaultDeactivatePromotionUseCase(repository = get()) }
        factory<PromotionByIdRepository> {
            DefaultPromotionByIdRepository(
                apiService = get(),
                mapper = get(),
            )
        }
        factory<PromotionByIdUseCase> { DefaultPromotionByIdUseCase(repository = get()) }
    }
