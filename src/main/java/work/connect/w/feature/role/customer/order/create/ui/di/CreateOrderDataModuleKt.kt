/*
 * Registers the Koin bindings that order creation needs: the use case, repositories, mappers and
 * validators. Every binding is a factory, so each lookup builds a new instance. HttpClient and
 * OrderRequestMapper are resolved from the Koin graph and must be registered when this module
 * loads.
 */
package work.connect.w.feature.role.customer.order.create.ui.di

import validation.AgeValidator18To149
import validation.AgeValidator19To150
import app.validation6.DurationInRangeValidator
import app.validation6.DurationValidator
import gender.GenderEntityMapper
import domain.UploadImageArrayRepository
import io.ktor.client.HttpClient
import app.payment.mapper.ItemMapper
import app.mapping.pair.KeyValueModelMapper
import io.ktor.http.ContentType
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module
import app.order.data.OrderRequestMapper
import app.action.CreateOrderRepository
import orderusecase.CreateOrderUseCase
import pricevalidation.FixPriceValidator
import timemapping.OrderTimeToLongMapper
import work.connect.w.feature.role.customer.order.common.data.repository.DefaultUploadOrderImagesRepository
import work.connect.w.feature.role.customer.order.create.data.repository.DefaultCreateOrderRepository
import work.connect.w.feature.role.customer.order.create.domain.usecase.DefaultCreateOrderUseCase

internal val createOrderDataModule = module {
    factory<CreateOrderUseCase> {
        DefaultCreateOrderUseCase(get(), get())
    }

    factory<KeyValueModelMapper> { KeyValueModelMapper() }
    factory<GenderEntityMapper> { GenderEntityMapper() }
    factory<ItemMapper> { ItemMapper() }

    factory<CreateOrderRepository> {
        // The explicit type arguments fix which bindings are injected, and ItemMapper resolves to
        // the factory above.
        DefaultCreateOrderRepository(get<HttpClient>(), get<OrderRequestMapper>(), get<ItemMapper>())
    }

    factory<UploadImageArrayRepository> {
        // Image upload takes the client registered under the ContentType.MultiPart qualifier,
        // while the order repository above takes the unqualified HttpClient.
        val client = get<HttpClient>(qualifier<ContentType.MultiPart>())

        DefaultUploadOrderImagesRepository(client, get())
    }

    factory<AgeValidator18To149> { AgeValidator18To149() }
    factory<AgeValidator19To150> { AgeValidator19To150() }

    // Requests for DurationValidator receive a DurationInRangeValidator.
    factory<DurationValidator> { DurationInRangeValidator() }

    factory<FixPriceValidator> { FixPriceValidator() }

    factory<OrderTimeToLongMapper> { OrderTimeToLongMapper() }
}
