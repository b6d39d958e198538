package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.di

import address.AddressItemMapper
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
import complaint.FeatureNavigator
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
import promotions.AllPromotionsRepositoryContract
import promotionsdata.AllPromotionsRepository
import promotiontype.PromotionTypeEntityMapper
import repository.ComplaintListRepository
import repository.CreateComplaintRepository
import repository.UserByIdRepository
import review.ReviewMapper
import schedule.ScheduleDetailsMapper
import schedule.ScheduleEntityMapper
import schedule.ScheduleMapper
import app.search.api.SearchApi
import service.ServiceMapper
import settings.SettingsMapper
import user.mapping.SocialLinksMapper
import app.translation.map.TranslatableTitleDtoMapper
import app.profile3.ContactInfoMapper
import userprofile.FeedbackItemMapper
import app.profile3.ItemViewMapper
import userprofile.PromotionTypeMapper
import userprofile.UserProfileEntityMapper
import userprofile.UserProfileMapper
import app.verification2.VerificationItemMapper
import app.verification2.VerificationMapper
import workinghours.DayScheduleMapper
import app.mapper3.WorkingHourMapper

/**
 * Koin module for the common specialist form data layer. Every binding is a factory, so each get()
 * creates a new instance and nothing is shared or cached between consumers.
 */
internal val commonDordeRaDataModule =
    module {

        // Bound to the FeatureNavigator type explicitly, so a lookup must ask for that type. A
        // second FeatureNavigator definition in another loaded module would clash with this one.
        factory<FeatureNavigator> { factoryNavigator() }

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
    }
