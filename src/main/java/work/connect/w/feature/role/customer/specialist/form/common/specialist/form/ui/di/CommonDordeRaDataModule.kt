package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.di

import mapping2.AddressItemMapper
import address.AddressMapper
import addresscategory.AddressCategoryMapper
import cancelorder.CancelOrderApi
import cancelorder.CancelOrderMapper
import cancelorder.CancelOrderModel
import cancelorder.CancelOrderRepository
import remote.api.ChatApi
import complaint.ComplaintDetailsMapper
import complaint.ComplaintItemMapper
import complaint.ComplaintMapper
import app.navigation2.NavFlowNavigator
import complaintlist.ComplaintListItemMapper
import complaint.mapper.ComplaintListMapper
import complaintstatus.ComplaintDetailMapper
import complaintstatus.ComplaintStatusMapper
import complaintstatus.StatusMapper
import feedback.mapper.AuthorMapper
import feedback.mapper.FeedbackEntityMapper
import feedback.FeedbackListMapper
import gender.GenderEntityMapper
import app.mapper4.AliasItemMapper
import app.mapper4.ScheduleItemMapper
import app.mapper4.ServiceDetailsItemMapper
import app.mapper4.SimpleItemMapper
import app.mapper4.SubcategoryDetailsItemMapper
import items.TranslatableItemMapper
import items.UserProfileItemMapper
import org.koin.dsl.module
import app.phone.PhoneMapper
import profile.ProfileMapper
import profiledata.ProfileDataMapper
import app.data.remote.AllPromotionsRepositoryContract
import app.search.AllPromotionsRepository
import promotiontype.PromotionTypeEntityMapper
import repository.ComplaintListRepository
import repository.CreateComplaintRepository
import repository.UserByIdRepository
import review.ReviewMapper
import schedule.ScheduleDetailsMapper
import app.mapper.specialist.ScheduleEntityMapper
import schedule.ScheduleMapper
import app.search.api.SearchApi
import service.mapping.ServiceMapper
import app.settings.SettingsMapper
import user.mapping.SocialLinksMapper
import app.translation.map.TranslatableTitleDtoMapper
import app.profile3.ContactInfoMapper
import mapper.FeedbackItemMapper
import app.profile3.ItemViewMapper
import userprofile.PromotionTypeMapper
import userprofile.UserProfileEntityMapper
import userprofile.UserProfileMapper
import app.verification2.VerificationItemMapper
import app.verification2.VerificationMapper
import workinghours.DayScheduleMapper
import app.mapper3.WorkingHourMapper
import cancelorder.CancelOrderDataSource
import cancelorder.OrderStatusMapper
import gateway.Client
import gateway.Gateway
import io.ktor.client.HttpClient
import ordertask.OrderTaskRepository
import profile.OrderTaskMapper
import profile.PromotionTypeMapper
import app.profile3.UserProfileMapper
import app.profile3.UserProfileMapper2
import promotionmapping.PromotionsMapper
import app.search.AllPromotionsRepository
import promotiontype.PromotionTypeProvider
import dordera.Preferences
import dordera.DordeRaUseCase
import store.Store
import work.connect.w.feature.role.customer.order.shared_info.domain.interactor.DefaultGetOrderTaskUseCase
import work.connect.w.feature.role.specialist.promotion.data.repository.DefaultAllPromotionsRepository
import work.connect.w.feature.role.specialist.promotion.domain.usecase.DefaultAllPromotionsUseCase

/**
 * Koin module for the common specialist form data layer. Every binding is a factory, so each get()
 * creates a new instance and nothing is shared or cached between consumers.
 */
internal val commonDordeRaDataModule =
    module {

        // Bound to the NavFlowNavigator type explicitly, so a lookup must ask for that type. A
        // second NavFlowNavigator definition in another loaded module would clash with this one.
        factory<NavFlowNavigator> { factoryNavigator() }

        factory { FeedbackEntityMapper() }

        factory { ComplaintMapper() }

        factory { ComplaintDetailsMapper(get()) }

        factory { ComplaintItemMapper() }

        factory { SettingsMapper() }

        factory { ScheduleMapper() }

        factory { ScheduleDetailsMapper(get()) }

        factory { ScheduleEntityMapper() }

        factory { ProfileMapper() }

        factory { AddressMapper(get()) }

        factory { AddressItemMapper() }

        // Consumers that ask for AllPromotionsRepositoryContract receive the result of
        // allPromotionsRepository(), not the concrete AllPromotionsRepository factory below. The
        // two are resolved separately.
        factory<AllPromotionsRepositoryContract> { allPromotionsRepository() }

        factory { AllPromotionsRepository(get()) }

        factory { AuthorMapper(get()) }

        factory<CancelOrderApi> { cancelOrderApi() }

        // Named arguments tie each get() to its parameter. The api argument resolves to the
        // CancelOrderApi binding above, and mapper resolves by its parameter type.
        factory { CancelOrderRepository(api = get(), mapper = get()) }

        factory { CancelOrderMapper() }

        factory {
            CancelOrderModel(
                repository = get(),
            )
        }

        factory { ReviewMapper() }

        factory { GenderEntityMapper() }

        factory { UserProfileMapper() }

        factory { UserProfileEntityMapper() }

        factory { PromotionTypeMapper() }

        factory { PromotionTypeEntityMapper() }

        factory { VerificationMapper() }

        factory { VerificationItemMapper() }

        factory { SocialLinksMapper() }

        factory { ProfileDataMapper(get()) }

        factory { FeedbackListMapper(get()) }

        factory { StatusMapper() }

        // The api and mapper arguments are resolved by type at injection time. If no definition
        // for either type is loaded, Koin fails when this repository is first requested, not when
        // the module starts.
        factory { UserByIdRepository(api = get(), mapper = get()) }

        factory { ItemViewMapper() }

        factory { ContactInfoMapper() }

        // Declared under the interface type so that injection by SearchApi resolves. Requesting
        // the concrete type returned by searchApi() would not match this binding.
        factory<SearchApi> { searchApi() }

        factory<ChatApi> { chatApi() }

        factory { FeedbackItemMapper(get()) }

        factory { UserProfileItemMapper() }

        factory { TranslatableItemMapper() }

        factory { SubcategoryDetailsItemMapper(get()) }

        factory { ServiceDetailsItemMapper() }

        factory { TranslatableTitleDtoMapper(get()) }

        factory { ScheduleItemMapper() }

        factory { ComplaintListRepository(get(), get()) }

        factory { ComplaintStatusMapper() }

        factory { ComplaintListMapper(get()) }

        factory { ComplaintListItemMapper() }

        factory { PhoneMapper() }

        factory {
            SimpleItemMapper()
        }

        factory { AliasItemMapper() }

        factory {
            // Both arguments are positional get() calls, so each is matched only by its parameter
            // type. Two parameters of the same type would both receive the same binding.
            ComplaintDetailMapper(
                get(),
                get(),
            )
        }

        factory {
            CreateComplaintRepository(
                api = get(),
                complaintMapper = get(),
            )
        }

        factory { AddressCategoryMapper() }

        factory { DayScheduleMapper() }

        factory { ServiceMapper(get()) }

        factory { WorkingHourMapper(get()) }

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
            val orderTaskRepository = get<OrderTaskRepository>()
            DefaultGetOrderTaskUseCase(orderTaskRepository)
        }

        factory {
            val orderTaskMapper = get<OrderTaskMapper>()
            val verificationStatusMapper = get<VerificationMapper>()
            val genderEntityMapper = get<GenderEntityMapper>()
            val socialLinksMapper = get<SocialLinksMapper>()
            UserProfileMapper2(orderTaskMapper, genderEntityMapper, verificationStatusMapper, socialLinksMapper)
        }

        factory {
            PromotionTypeProvider()
        }

    }
