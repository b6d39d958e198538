/*
 * Registers a Koin module that tells the dependency graph how to build the order details mappers,
 * validators, data sources, repositories and use cases. Every entry is a factory, so each lookup
 * builds a new instance and consumers never share state through this module. Koin fills
 * constructor arguments through get(), matching each one by its parameter type only when an
 * instance is requested. Because of that, the order of entries does not matter, but every required
 * type must be registered in some loaded module.
 */
package work.connect.w.feature.common.order.order.details.ui.di

import validation.AgeValidator18To149
import validation.AgeValidator19To150
import app.mapper3.DayEntityMapper as CancelNotifier
import cancelorder.CancelOrderController
import app.mapper3.ImageContentMapper as CategoryImageMapper
import app.mapper7.ProfileEntityMapper as CategoryMapper
import app.mapper3.OrderMapper
import titled.TitledItemMapper as ServiceMapper
import app.mapper3.TranslatableTitleMapper
import app.mapper3.WorkingHourMapper
import gender.GenderEntityMapper
import app.mapping.pair.KeyValueModelMapper as DefaultImageUploader
import app.mapping.pair.KeyValueModelMapper as ImageUploader
import app.mapper2.ItemMapper
import gender.GenderItemMapper as OrderAttributeMapper
import app.profile3.UserProfileMapper2 as CancelOrderApi
import app.balance.mapper.CustomerEntityMapper as OrderLocalSource
import statuses.TaskStatusMapper as OrderRemoteSource
import orderstatus.OrderStatusModelMapper
import taskmapper.TaskModelMapper as OrdersApi
import app.order.mapper2.CustomerMapper
import app.order.mapper2.ImageContentMapper
import app.order.mapper2.ListMapper
import app.order.mapper2.OrderDetailMapper
import app.order.mapper2.OrderEntityMapper
import app.order.mapper2.OrderSummaryMapper
import order2.OrderBulkStatusUpdater
import order2.OrderReviewSender
import order2.OrderStatusUpdater
import app.remote2.ServiceFetcher
import app.order2.OrderStatusSource
import app.translation.map.TranslatableTitleEntityMapper as OrderValidator
import org.koin.dsl.module
import app.age2.AgeMapper as PhotoMapper
import app.mapper3.WorkingHourModelMapper as ReviewMapper
import mappers.UserItemMapper
import work.connect.w.feature.common.order.order.details.data.repository.DefaultDeleteOrderImageArrayRepository
import work.connect.w.feature.common.order.order.details.data.repository.DefaultEditOrderRepository
import work.connect.w.feature.common.order.order.details.data.repository.DefaultOrderDetailsRepository
import work.connect.w.feature.common.order.order.details.domain.usecase.editOrder.DefaultUpdateOrderUseCase
import work.connect.w.feature.common.order.order.details.domain.usecase.orderDetails.DefaultOrderDetailsUseCase

// Factory definitions for the order details mappers, data sources, repositories and use cases.
val orderDetailsDataModule = module {
    // Each of the seven get() calls is matched to a constructor parameter by type. If any of those
    // types has no definition in the loaded modules, the lookup fails at runtime when this mapper
    // is first requested, not at startup.
    factory { OrderEntityMapper(get(), get(), get(), get(), get(), get(), get()) }
    factory { OrderAttributeMapper() }
    factory { CancelOrderController() }
    factory { UserItemMapper() }
    factory { ImageContentMapper() }
    factory { ItemMapper() }
    factory { PhotoMapper() }
    // Its nine dependencies are factories too, so each OrderMapper gets its own fresh set of
    // mapper instances.
    factory { OrderMapper(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { TranslatableTitleMapper(get()) }
    factory { OrderValidator() }
    factory { CategoryMapper(get()) }
    factory { CategoryImageMapper() }
    factory { GenderEntityMapper() }
    factory { ServiceMapper() }
    factory { WorkingHourMapper(get(), get()) }
    factory { ReviewMapper() }
    factory { CancelNotifier() }
    factory<ImageUploader> { DefaultImageUploader() }
    // The type argument registers this instance only under OrderStatusUpdater, so injection must
    // ask for that interface. Asking for DefaultOrderDetailsRepository by its own type does not
    // match this definition.
    factory<OrderStatusUpdater> { DefaultOrderDetailsRepository(get(), get(), get()) }
    factory { OrderStatusModelMapper() }
    factory<OrderStatusSource> { DefaultOrderDetailsUseCase(get()) }
    factory<OrderReviewSender> { DefaultEditOrderRepository(get(), get()) }
    // The same rule applies here: ServiceFetcher is the lookup key, and the three arguments are
    // resolved each time that key is requested.
    factory<ServiceFetcher> { DefaultUpdateOrderUseCase(get(), get(), get()) }
    factory<OrderBulkStatusUpdater> { DefaultDeleteOrderImageArrayRepository(get()) }
    factory { OrderSummaryMapper() }
    factory { OrderRemoteSource() }
    factory { OrderLocalSource() }
    factory { OrdersApi(get()) }
    factory { ListMapper(get()) }
    factory { CancelOrderApi(get(), get(), get(), get()) }
    factory { CustomerMapper() }
    factory { OrderDetailMapper(get(), get(), get()) }
    // The two age validators are separate types, so each has its own definition and neither
    // replaces the other.
    factory { AgeValidator19To150() }
    factory { AgeValidator18To149() }
}
