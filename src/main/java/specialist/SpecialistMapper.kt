package specialist

import app.gender.ui.toImageResource
import app.result2.Mapper
import service.specialist.ServiceWithSpecialistEntity
import work.connect.w.common_enum_ui.ui.status.UserStatus
import work.connect.w.core.base.data.ImageVO

/**
 * A found service with its specialist as a card of the specialists list. A missing avatar shows the
 * gender picture; the cost is "from-to", or only "from" when no upper price is set.
 */
class SpecialistMapper : Mapper<ServiceWithSpecialistEntity, Specialist> {
    /**
     * A blank avatar string counts as missing. For the cost, priceFrom 500 with priceTo 800 gives
     * "500-800", while priceTo 0 or 500 gives "500". A null name, city or district becomes an
     * empty string.
     */
    override fun map(from: ServiceWithSpecialistEntity): Specialist = Specialist(
        id = from.userId,
        avatarUri = if (from.avatar.isNullOrBlank()) from.gender.toImageResource() else ImageVO.Url(from.avatar),
        status = if (from.isOnline) UserStatus.ONLINE else UserStatus.OFFLINE,
        firstName = from.firstName.orEmpty(),
        lastName = from.lastName.orEmpty(),
        professions = from.services.orEmpty(),
        rating = from.rating.toString(),
        reviewsCount = from.feedbackСount,
        doneOrders = from.completedOrders,
        cost = if (from.priceTo > from.priceFrom) "${from.priceFrom}-${from.priceTo}" else from.priceFrom.toString(),
        city = from.city.orEmpty(),
        district = from.district.orEmpty(),
        navigationTitle = from.category?.title.orEmpty(),
    )
}
