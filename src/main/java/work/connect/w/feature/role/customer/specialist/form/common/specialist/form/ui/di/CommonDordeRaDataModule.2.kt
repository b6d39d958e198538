package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.di

import cancelorder.CancelOrderApi
import cancelorder.CancelOrderDataSource
import cancelorder.CancelOrderMapper
import cancelorder.OrderStatusMapper
import feedback.mapper.AuthorMapper
import feedback.mapper.FeedbackEntityMapper
import feedback.FeedbackListMapper
import gateway.Client
import gateway.Gateway
import gender.GenderEntityMapper
import io.ktor.client.HttpClient
import org.koin.dsl.module
import ordertask.OrderTaskRepository
import profile.OrderTaskMapper
import profile.PromotionTypeMapper
import app.profile3.UserProfileMapper
import app.profile3.UserProfileMapper2
import promotionmapping.PromotionsMapper
import promotions.AllPromotionsRepository
import promotiontype.PromotionTypeProvider
import user.mapping.SocialLinksMapper
import dordera.Preferences
import dordera.DordeRaUseCase
import store.Store
import app.verification2.VerificationMapper
import work.connect.w.feature.role.customer.order.shared_info.domain.interactor.DefaultGetOrderTaskUseCase
import work.connect.w.feature.role.specialist.promotion.data.repository.DefaultAllPromotionsRepository
import work.connect.w.feature.role.specialist.promotion.domain.usecase.DefaultAllPromotionsUseCase

/**
 * Every binding here is a factory, so each get() builds a new instance and nothing is shared
 * between consumers; anything that must keep state across callers cannot be declared in this
 * module as is.
 */
val commonDordeRaDataModule = module {
    factory {
        val orderTaskMapper = get<FeedbackListMapper>()
        // Store is a factory too, so this use case receives its own Store, separate from any other
        // class that asks for one.
        val orderTaskRepository = get<Store>()
        val specialistRepository = get<Preferences>()
        val dordeRaRemoteRepository = get<Gateway>()
        // The arguments are passed in the order mapper, gateway, store, preferences, which differs
        // from the order in which they are fetched above.
        DordeRaUseCase(orderTaskMapper, dordeRaRemoteRepository, orderTaskRepository, specialistRepository)
    }
    factory {
        val authorMapper = get<AuthorMapper>()
        FeedbackEntityMapper(authorMapper)
    }
    factory {
        Store()
    }
    factory {
        // Gateway depends on Client, so both must be resolvable; Client is declared below, which
        // is fine because Koin resolves lazily at get() time.
        val apiService = get<Client>()
        Gateway(apiService)
    }
    factory {
        Client()
    }
    factory {
        val allPromotionsRepository = get<AllPromotionsRepository>()
        DefaultAllPromotionsUseCase(allPromotionsRepository)
    }
    factory {
        // HttpClient, PromotionsMapper, OrderTaskRepository, OrderTaskMapper, VerificationMapper
        // and SocialLinksMapper are not declared in this module, so another loaded module must
        // provide them or resolution fails at runtime.
        val httpClient = get<HttpClient>()
        val promotionsMapper = get<PromotionsMapper>()
        DefaultAllPromotionsRepository(httpClient, promotionsMapper)
    }
    factory {
        AuthorMapper()
    }
    factory {
        val cancelOrderDataSource = get<CancelOrderDataSource>()
        val orderStatusMapper = get<OrderStatusMapper>()
        val cancelOrderMapper = get<CancelOrderMapper>()
        val userProfileMapper = get<UserProfileMapper2>()
        CancelOrderApi(cancelOrderDataSource, orderStatusMapper, cancelOrderMapper, userProfileMapper)
    }
    factory {
        CancelOrderDataSource()
    }
    factory {
        OrderStatusMapper()
    }
    factory {
        CancelOrderMapper()
    }
    factory {
        val orderTaskRepository = get<OrderTaskRepository>()
        DefaultGetOrderTaskUseCase(orderTaskRepository)
    }
    factory {
        GenderEntityMapper()
    }
    factory {
        val orderTaskMapper = get<OrderTaskMapper>()
        val verificationStatusMapper = get<VerificationMapper>()
        val genderEntityMapper = get<GenderEntityMapper>()
        val socialLinksMapper = get<SocialLinksMapper>()
        val promotionTypeMapper = get<PromotionTypeMapper>()
        // UserProfileMapper also takes a PromotionTypeMapper, which UserProfileMapper2 does not;
        // CancelOrderApi gets the second variant.
        UserProfileMapper(orderTaskMapper, genderEntityMapper, verificationStatusMapper, socialLinksMapper, promotionTypeMapper)
    }
    factory {
        val orderTaskMapper = get<OrderTaskMapper>()
        val verificationStatusMapper = get<VerificationMapper>()
        val genderEntityMapper = get<GenderEntityMapper>()
        val socialLinksMapper = get<SocialLinksMapper>()
        UserProfileMapper2(orderTaskMapper, genderEntityMapper, verificationStatusMapper, socialLinksMapper)
    }
    factory {
        val promotionTypeProvider = get<PromotionTypeProvider>()
        PromotionTypeMapper(promotionTypeProvider)
    }
    factory {
        PromotionTypeProvider()
    }
}
