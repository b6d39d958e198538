package work.connect.w.feature.common.order.order.details.ui.di

import actions.ActionDispatcher
import validation.AgeValidator18To149
import validation.AgeValidator19To150
import cancellation.CancelNotifier
import cancellation.CancelOrderController
import cancellation.CancelPolicy
import catalogmapper.CategoryImageMapper
import app.mapper3.CategoryMapper
import app.mapper3.OrderMapper
import catalogmapper.PricingMapper
import service.mapping.ServiceMapper
import app.mapper3.TranslatableTitleMapper
import app.mapper3.WorkingHourMapper
import gender.GenderEntityMapper
import imageupload.DefaultImageUploader
import imageupload.ImageUploader
import items.ItemMapper
import orderattributes.OrderAttributeMapper
import orderdata.CancelOrderApi
import orderdata.OrderLocalSource
import orderdata.OrderQuerySource
import orderdata.OrderRemoteSource
import orderdata.OrderStatusModelMapper
import orderdata.OrdersApi
import app.order.mapper2.CustomerMapper
import ordermapper.ImageContentMapper
import app.order.mapper2.ListMapper
import app.order.mapper2.OrderDetailMapper
import app.order.mapper2.OrderEntityMapper
import app.order.mapper2.OrderSummaryMapper
import order2.OrderBulkStatusUpdater
import order2.OrderReviewSender
import order2.OrderStatusUpdater
import app.remote2.ServiceFetcher
import app.order2.OrderStatusSource
import ordervalidation.OrderValidator
import org.koin.dsl.module
import photos.PhotoMapper
import reviews.ReviewMapper
import mappers.UserItemMapper
import work.connect.w.feature.common.order.order.details.data.repository.DefaultDeleteOrderImageArrayRepository
import work.connect.w.feature.common.order.order.details.data.repository.DefaultEditOrderRepository
import work.connect.w.feature.common.order.order.details.data.repository.DefaultOrderDetailsRepository
import work.connect.w.feature.common.order.order.details.domain.usecase.editOrder.DefaultUpdateOrderUseCase
import work.connect.w.feature.common.order.order.details.domain.usecase.orderDetails.DefaultOrderDetailsUseCase

// Factory definitions for the order details mappers, data sources, repositories and use cases.
val orderDetailsDataModule = module {
    // Every binding here is a factory, so Koin builds a new instance on each get() and no mapper,
    // source or repository is shared between consumers.
    factory { OrderEntityMapper(get(), get(), get(), get(), get(), get(), get()) }
    factory { OrderAttributeMapper() }
    factory { CancelOrderController() }
    factory { UserItemMapper() }
    factory { ImageContentMapper() }
    factory { ItemMapper() }
    factory { PhotoMapper() }
    // Each get() is resolved by type when the factory runs, so every constructor parameter type
    // must have a definition in a loaded module or the lookup throws at that moment, not at
    // startup.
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
    factory { PricingMapper(get()) }
    // Bound to the OrderStatusUpdater interface, so consumers resolving that type receive this
    // repository; a get() asking for the concrete repository class finds no definition.
    factory<OrderStatusUpdater> { DefaultOrderDetailsRepository(get(), get(), get()) }
    factory { OrderStatusModelMapper() }
    // Only the OrderStatusSource type resolves to this use case; the same interface-only binding
    // applies to lines 74-76 and to ImageUploader.
    factory<OrderStatusSource> { DefaultOrderDetailsUseCase(get()) }
    factory<OrderReviewSender> { DefaultEditOrderRepository(get(), get()) }
    factory<ServiceFetcher> { DefaultUpdateOrderUseCase(get(), get(), get()) }
    factory<OrderBulkStatusUpdater> { DefaultDeleteOrderImageArrayRepository(get()) }
    factory { OrderSummaryMapper() }
    factory { OrderRemoteSource() }
    factory { OrderLocalSource() }
    factory { OrdersApi(get()) }
    factory { ListMapper(get()) }
    factory { CancelPolicy() }
    factory { CancelOrderApi(get(), get(), get(), get()) }
    factory { OrderQuerySource() }
    factory { CustomerMapper() }
    factory { OrderDetailMapper(get(), get(), get()) }
    factory { ActionDispatcher(get()) }
    // The two age validators are separate classes, so each get() picks one by its declared
    // parameter type and neither can stand in for the other.
    factory { AgeValidator19To150() }
    factory { AgeValidator18To149() }
}
