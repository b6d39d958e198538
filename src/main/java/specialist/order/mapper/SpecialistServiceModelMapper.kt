package specialist.order.mapper

import gender.GenderEntityMapper
import keyvalue.KeyValueModel
import app.mapper3.ImageContentMapper
import mapper.SubcategoryModelMapper
import app.mapper3.TranslatableTitleMapper
import app.mapper3.WorkingHourMapper
import app.result2.Mapper
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import app.order.model2.ServiceDetailsEntity
import specialist.services.ServiceDetailsModel
import title.TitleTranslationsMapper
import app.translation.TitledItem
import app.translation.TranslatableTitle
import mapping.mapAll
import mapping.mapWith
import app.mapping.pair.KeyValueModelMapper
import java.util.Date
import work.connect.w.common_enum.data.gender.model.GenderModel
import work.connect.w.feature.common.order.common.domain.entity.OrderStatusEntity

class SpecialistServiceModelMapper(
    private val imageContentModelMapper: ImageContentMapper,
    private val preferredYearsModelMapper: KeyValueModelMapper,
    private val genderEntityMapper: GenderEntityMapper,
    private val scheduleModelMapper: WorkingHourMapper,
    private val subcategoryModelMapper: SubcategoryModelMapper,
    private val clarificationModelMapper: TranslatableTitleMapper,
    private val translatableTitleModelMapper: TitleTranslationsMapper
) : Mapper<ServiceDetailsModel, ServiceDetailsEntity> {

    /**
     * Most nullable fields fall back to defaults: empty string, 0, empty list or a blank
     * TitledItem. The status is always Unrecognised and serviceCategories is always empty.
     */
    override fun map(item: ServiceDetailsModel) = ServiceDetailsEntity(
        address = item.address ?: "-1",
        category = TitledItem(
            id = item.category?.id ?: "",
            title = item.category?.title ?: "",
            titleTranslations = translatableTitleModelMapper
                .map(
                    item.category?.titleTranslations
                )
        ),
        categoryId = item.categoryId ?: "",
        city = TitledItem(id = "", title = item.city ?: ""),
        clarificationId = item.clarificationId ?: "",
        comment = item.comment ?: "",
        completionDeadline = try {
            // Only text with exactly three fraction digits and a trailing Z parses. The Z is a
            // quoted literal, not an offset, so withZone supplies GMT as the zone.
            val time = ZonedDateTime.parse(
                item.completionDeadline,
                DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneId.of("GMT"))
            ).withZoneSameInstant(ZoneId.of("GMT"))
            // Converting through epoch millis keeps millisecond precision.
            Date(time.toInstant().toEpochMilli())
        } catch (e: java.lang.Exception) {
            // Null, unparsable or differently shaped input lands here, and the null then falls
            // back to Date(), the current time.
            null
        } ?: Date(),
        createdBy = item.createdBy ?: "",
        district = TitledItem(id = "", title = item.district ?: ""),
        photos = item.preferredGender?.mapAll(imageContentModelMapper) ?: emptyList(),
        preferredGender = genderEntityMapper.toEntity(item.preferredYears
            ?: GenderModel.PREFER_NOT_TO_TELL),
        preferredYears = item.priceFrom?.mapWith(preferredYearsModelMapper) ?: KeyValueModel(),
        priceFrom = item.priceTo ?: 0,
        priceTo = item.schedule ?: 0,
        scheduleList = item.tasks?.mapAll(scheduleModelMapper) ?: emptyList(),
        serviceCategories = emptyList(),
        typeOfService = item.subcategory?.mapWith(subcategoryModelMapper) ?: TitledItem(
            id = "",
            title = "",
            titleTranslations = TranslatableTitle()
        ),
        typeOfServiceId = item.subcategoryId ?: "",
        typeOfServiceClarification = item.clarification?.mapWith(
            clarificationModelMapper
        ) ?: TitledItem(
            id = "",
            title = "",
            titleTranslations = TranslatableTitle()
        ),
        status = OrderStatusEntity.Unrecognised,
        serviceId = item.serviceId ?: "",
        images = item.images ?: 0
    )
}
