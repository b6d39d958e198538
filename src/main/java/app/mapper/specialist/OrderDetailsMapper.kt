/*
 * Builds a SpecialistService from a ServiceDetailsEntity by delegating each nested field to its
 * own injected mapper: profile items become selection Regions, while images, gender, age range and
 * schedules go through their dedicated mappers. Plain fields such as id, comment, address and both
 * prices are copied as they are.
 */
package app.mapper.specialist

import app.age2.AgeMapper
import app.result2.Mapper
import app.gender.mapper.GenderItemMapper
import app.selection.ItemLabel
import app.selection.SelectableItem as Region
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
    override fun map(item: ServiceDetailsEntity): SpecialistService {
       return SpecialistService(
           id = item.id,
           category = item.category.mapItem(itemMapper).toRegion(),
           clarification = item.clarification.mapItem(itemMapper).toRegion(),
           subcategoryModel = item.subcategory.mapItem(itemMapper).toRegion(),
           city = item.city.mapItem(itemMapper).toRegion(),
           comment = item.comment,
           district = item.district.mapItem(itemMapper).toRegion(),
           address = item.address,
           orderImageModelsList = item.orderImageModelsList.mapList(imageContentMapper),
           preferredGender = genderItemMapper.toData(item.preferredGender),
           preferredYearsModel = item.preferredYearsModel.mapItem(ageEntityMapper),
           orderImageVOList = item.orderImageModelsList.mapList(imageContentMapper)
               .map { it.image },
           priceFrom = item.priceFrom,
           priceTo = item.priceTo,
           fullPrice = "${item.priceFrom} - ${item.priceTo}",
           scheduleList = item.scheduleList.mapList(scheduleEntityMapper)
       )
    }

    // The selection fields of SpecialistService are Regions (CONVENTIONS); the item mapper gives
    // a plain ItemLabel for default items.
    private fun ItemLabel.toRegion(): Region =
        Region(id = id, title = title, translatableTitle = translatableTitle, isDefaultTitleItem = isDefaultTitleItem)
}
