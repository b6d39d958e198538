package app.mapper.specialist

import app.age2.AgeMapper
import app.result2.Mapper
import gender.GenderItemMapper
import app.order.mapper2.ImageContentMapper
import app.order.model2.ServiceDetailsEntity
import app.mapper7.ProfileEntityMapper
import app.schedule.SpecialistService
import mapping.mapItem
import mapping.mapList

class OrderDetailsMapper(
    private val imageContentMapper: ImageContentMapper,
    private val genderItemMapper: GenderItemMapper,
    private val itemMapper: ProfileEntityMapper,
    private val ageEntityMapper: AgeMapper,
    private val scheduleEntityMapper: ScheduleEntityMapper,

    ) : Mapper<ServiceDetailsEntity, SpecialistService> {
    /**
     * One-way only. The five lookup fields share ProfileEntityMapper, and imageVOList keeps just
     * the image of each mapped order image.
     */
    override fun map(item: ServiceDetailsEntity): SpecialistService {
       // The price text joins both bounds, so priceFrom 100 and priceTo 200 give "100 - 200". The
       // raw bounds stay in priceFrom and priceTo.
       return SpecialistService(
           id = item.serviceId,
           category = item.category.mapItem(itemMapper),
           clarification = item.clarification.mapItem(itemMapper),
           subcategoryItemVO = item.subcategory.mapItem(itemMapper),
           city = item.city.mapItem(itemMapper),
           clientComment = item.comment,
           district = item.district.mapItem(itemMapper),
           address = item.address,
           images = item.orderImageModelsList.mapList(imageContentMapper),
           genderItem = genderItemMapper.toGenderItem(item.preferredGender),
           ageItem = item.preferredYearsModel.mapItem(ageEntityMapper),
           imageVOList = item.orderImageModelsList.mapList(imageContentMapper)
               .map { it.image },
           priceFrom = item.priceFrom,
           priceTo = item.priceTo,
           price = "${item.priceFrom} - ${item.priceTo}",
           schedules = item.scheduleList.mapList(scheduleEntityMapper)
       )
    }

}
