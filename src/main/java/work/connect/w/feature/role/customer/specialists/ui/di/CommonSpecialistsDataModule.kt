/*
 * Registers Koin factory definitions for the specialists feature: a repository bound under the
 * aliased fetcher type, a set of mappers, and two paging sources built from caller-supplied
 * parameters. Every entry is a factory, so each request creates a new instance. Constructor
 * arguments come from get(), resolved by type from whichever loaded modules define them.
 */
package work.connect.w.feature.role.customer.specialists.ui.di

import gender.GenderEntityMapper
import app.mapper2.ItemMapper
import org.koin.dsl.module
import app.profile3.ContactInfoMapper
import app.profile3.ItemViewMapper
import app.profile3.ProfileMapper
import app.profile3.PromotionTypeMapper
import app.mapper4.UserProfileMapper
import app.profile3.UserProfileMapper2
import app.mapper7.ProfileEntityMapper
import app.loader.ItemFetcher as SpecialistsByCategoryRepository
import app.specialist.model.SearchEntity
import app.popular.mapper.ServiceItemMapper
import user.mapping.SocialLinksMapper
import specialist.SpecialistMapper
import titled.TitledItemMapper
import app.verification2.VerificationItemMapper
import app.verification2.VerificationMapper
import work.connect.w.feature.common.order.common.domain.entity.OrderStatusEntity
import work.connect.w.feature.common.order.orders.ui.data.source.OrdersListPagingSource
import work.connect.w.feature.role.customer.shared_info.specialists.data.repository.DefaultSpecialistsByCategoryRepository
import work.connect.w.feature.role.customer.specialists.ui.data.source.SpecialistsByCategoryPaginationSource

val commonSpecialistsDataModule = module {
    // Callers asking for the aliased fetcher type receive DefaultSpecialistsByCategoryRepository,
    // not the concrete class.
    factory<SpecialistsByCategoryRepository> {
        DefaultSpecialistsByCategoryRepository(get() , get())
    }
    factory { UserProfileMapper( get(), get(), get(), get(), get()) }

    factory {UserProfileMapper2( get(), get(), get(), get())  }

    factory { SocialLinksMapper() }
    factory { ItemViewMapper(get()) }
    factory { VerificationMapper(get()) }
    factory { VerificationItemMapper() }
    factory { GenderEntityMapper() }
    factory { ContactInfoMapper() }
    factory { ServiceItemMapper() }
    factory { ProfileMapper(get(), get(),get()) }
    factory { PromotionTypeMapper(get()) }
    factory { SpecialistMapper() }
    factory { TitledItemMapper() }
    factory { ProfileEntityMapper(get()) }
    factory { ItemMapper() }
    // The caller must supply the SearchEntity through parametersOf; without it, resolution fails.
    factory { (searchEntity: SearchEntity) -> SpecialistsByCategoryPaginationSource(searchEntity,get()) }
    // The status array is passed the same way at injection time, so each paging source is tied to
    // the statuses it was created with.
    factory { (orderStatuses: Array<OrderStatusEntity>) -> OrdersListPagingSource(orderStatuses,get()) }
}
