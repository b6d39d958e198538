/*
 * Declares a Koin module whose definitions build mappers, repositories and use cases on demand.
 * Every entry is a factory, so each resolution creates a fresh instance, and no state is shared
 * between consumers through this module. Each get() call resolves the constructor parameter's type
 * against the whole loaded Koin graph, so the order of definitions inside the block does not
 * matter. Interface-typed factories expose Default implementations under their contract types,
 * while untyped factories are keyed by the concrete class their lambda returns.
 */
package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.di

import mapping2.AddressItemMapper
import app.navigation2.NavFlowNavigator
import complaint.mapper.ComplaintListMapper
import feedback.mapper.AuthorMapper
import feedback.mapper.FeedbackEntityMapper
import feedback.mapper.FeedbackListMapper
import gender.GenderEntityMapper
import app.mapper4.AliasItemMapper
import app.mapper4.ScheduleItemMapper
import app.mapper4.ServiceDetailsItemMapper
import app.mapper4.SimpleItemMapper
import app.mapper4.SubcategoryDetailsItemMapper
import complaint.mapper.TranslatableItemMapper
import org.koin.dsl.module
import app.phone.PhoneMapper
import app.data.remote.AllPromotionsRepositoryContract
import app.search.AllPromotionsRepository
import repository.ComplaintListRepository
import repository.CreateComplaintRepository
import repository.UserByIdRepository
import app.mapper.specialist.ScheduleEntityMapper
import service.mapping.ServiceMapper
import app.settings.SettingsMapper
import user.mapping.SocialLinksMapper
import app.translation.map.TranslatableTitleDtoMapper
import app.profile3.ContactInfoMapper
import mapper.FeedbackItemMapper
import app.profile3.ItemViewMapper
import app.mapper4.UserProfileMapper
import app.verification2.VerificationItemMapper
import app.verification2.VerificationMapper
import app.mapper3.WorkingHourMapper
import io.ktor.client.HttpClient
import repository.GetOrderTaskRepository
import app.profile3.FeedbackListMapper as FeedbackModelListMapper
import app.mapper4.TranslatableItemMapper as ComplaintModelMapper
import usecase.ComplaintListUseCase
import usecase.CreateComplaintUseCase
import usecase.GetOrderTaskUseCase
import usecase.UserByIdUseCase
import mappers.ConfirmationsEntityMapper
import service.mapping.ProviderMapper
import service.mapping.ServiceDetailsMapper
import service.mapping.SubcategoryMapper
import common.day.mapper.DayMapper
import social.SocialLinksEntityMapper
import verification.AuthVerificationEntityMapper
import work.connect.w.feature.role.specialist.promotion.data.mapper.PromotionRequestBuilder
import work.connect.w.feature.role.customer.specialist.form.data.repository.DefaultComplaintListRepository
import work.connect.w.feature.role.customer.specialist.form.data.repository.DefaultCreateComplaintRepository
import work.connect.w.feature.role.customer.specialist.form.data.repository.DefaultUserByIdRepository
import work.connect.w.feature.role.customer.specialist.form.domain.usecase.DefaultComplaintListUseCase
import work.connect.w.feature.role.customer.specialist.form.domain.usecase.DefaultCreateComplaintUseCase
import work.connect.w.feature.role.customer.specialist.form.domain.usecase.DefaultUserByIdUseCase
import app.profile3.UserProfileMapper2
import work.connect.w.feature.role.customer.order.shared_info.domain.interactor.DefaultGetOrderTaskUseCase
import work.connect.w.feature.role.specialist.promotion.data.repository.DefaultAllPromotionsRepository
import work.connect.w.feature.role.specialist.promotion.domain.usecase.DefaultAllPromotionsUseCase

/**
 * Being internal, the module is visible only within this compilation unit, and its definitions
 * take effect only once it is passed to a Koin start or load call.
 */
internal val commonDordeRaDataModule =
    module {


        // The argument type is inferred from the FeedbackEntityMapper constructor, so a missing
        // definition surfaces only when this factory first runs, not when the module is created.
        factory { FeedbackEntityMapper(get()) }




        factory { SettingsMapper() }



        factory { ScheduleEntityMapper(get(), get()) }



        factory { AddressItemMapper() }

        // Requests for AllPromotionsRepositoryContract receive a DefaultAllPromotionsUseCase,
        // whose single argument is resolved from that constructor's parameter type.
        factory<AllPromotionsRepositoryContract> { DefaultAllPromotionsUseCase(get()) }

        // Bound under the AllPromotionsRepository type, so this is what
        // get<AllPromotionsRepository>() returns further down; the concrete-class factory below is
        // a separate key and does not override it.
        factory<AllPromotionsRepository> { DefaultAllPromotionsRepository(get(), get()) }

        factory { AuthorMapper() }






        factory { GenderEntityMapper() }

        // Five positional dependencies; changing the constructor's parameter types changes which
        // definitions are looked up.
        factory { UserProfileMapper(get(), get(), get(), get(), get()) }




        factory { VerificationMapper(get()) }

        factory { VerificationItemMapper() }

        factory { SocialLinksMapper() }


        factory { FeedbackListMapper(get()) }


        // Only the UserByIdRepository type is registered in this module, so injecting
        // DefaultUserByIdRepository directly finds no definition here.
        factory<UserByIdRepository> { DefaultUserByIdRepository(get(), get(), get()) }

        factory { ItemViewMapper(get()) }

        factory { ContactInfoMapper() }



        factory { FeedbackItemMapper() }


        factory { TranslatableItemMapper(get()) }

        factory { SubcategoryDetailsItemMapper(get()) }

        factory { ServiceDetailsItemMapper(get()) }

        factory { TranslatableTitleDtoMapper() }

        factory { ScheduleItemMapper(get(), get()) }

        factory<ComplaintListRepository> { DefaultComplaintListRepository(get(), get()) }


        factory { ComplaintListMapper(get()) }


        factory { PhoneMapper() }

        factory {
            SimpleItemMapper()
        }

        factory { AliasItemMapper() }


        factory<CreateComplaintRepository> {
            DefaultCreateComplaintRepository(
                get(),
                get(),
                get(),
            )
        }



        factory { ServiceMapper(get(), get()) }

        factory { WorkingHourMapper(get(), get()) }

        // No type argument is given, so this factory is keyed by DefaultAllPromotionsUseCase
        // itself, and its repository comes from the AllPromotionsRepository binding.
        factory {
            val allPromotionsRepository = get<AllPromotionsRepository>()
            DefaultAllPromotionsUseCase(allPromotionsRepository)
        }

        factory {
            // HttpClient, PromotionRequestBuilder and GetOrderTaskRepository are not declared in this
            // module, so another loaded module must provide them or resolution fails at runtime.
            val httpClient = get<HttpClient>()
            val promotionsMapper = get<PromotionRequestBuilder>()
            // Keyed by the concrete DefaultAllPromotionsRepository class, so it coexists with the
            // interface binding, and each yields its own unrelated instance.
            DefaultAllPromotionsRepository(httpClient, promotionsMapper)
        }

        // Exposed only under the GetOrderTaskUseCase interface.
        factory<GetOrderTaskUseCase> {
            val orderTaskRepository = get<GetOrderTaskRepository>()
            DefaultGetOrderTaskUseCase(orderTaskRepository)
        }

        factory {
            val orderTaskMapper = get<FeedbackModelListMapper>()
            val verificationStatusMapper = get<VerificationMapper>()
            val genderEntityMapper = get<GenderEntityMapper>()
            val socialLinksMapper = get<SocialLinksMapper>()
            // The locals are fetched in one order and passed in another; only the argument order
            // counts, with the gender mapper second and the verification mapper third.
            UserProfileMapper2(orderTaskMapper, genderEntityMapper, verificationStatusMapper, socialLinksMapper)
        }

        // FeedbackModelListMapper is an import alias for the app.profile3 class, which differs
        // from feedback.mapper.FeedbackListMapper, so both are separate Koin keys.
        factory { FeedbackModelListMapper(get()) }

        // ComplaintModelMapper aliases app.mapper4.TranslatableItemMapper, a different class from
        // the complaint.mapper one registered earlier, so the two definitions do not clash.
        factory { ComplaintModelMapper(get()) }

        // These three use cases are registered only under their interfaces, so callers must
        // request the interface types.
        factory<UserByIdUseCase> { DefaultUserByIdUseCase(get()) }

        factory<ComplaintListUseCase> { DefaultComplaintListUseCase(get()) }

        factory<CreateComplaintUseCase> { DefaultCreateComplaintUseCase(get()) }

        // Each of the four dependencies must be declared somewhere in the loaded graph, or the
        // first resolution throws.
        factory { ProviderMapper(get(), get(), get(), get()) }

        factory { AuthVerificationEntityMapper() }

        factory { SocialLinksEntityMapper() }

        factory { ConfirmationsEntityMapper() }

        factory { SubcategoryMapper(get()) }

        factory { ServiceDetailsMapper(get()) }

        factory { DayMapper() }

    }
