/*
 * Converts a ServiceDetailsModel into a ServiceDetailsEntity that has no null gaps except chatId,
 * priceFixed and customer. Nested parts (images, preferred years, gender, schedule, subcategory,
 * clarification, category title translations) go through the injected mappers, and the rest are
 * copied or given placeholders inline. A missing address becomes "-1" rather than an empty string,
 * and a missing gender becomes PREFER_NOT_TO_TELL. The raw fixPrice is kept nullable in priceFixed
 * while fixPrice itself falls back to 0. The completion deadline is parsed from UTC text into a
 * java.util.Date.
 */
package specialist.order.mapper

import gender.GenderEntityMapper
import model.KeyValueModel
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
import app.translation.map.TranslatableTitleEntityMapper as TitleTranslationsMapper
import app.translation.TitledItem
import app.translation.TranslatableTitleEntity as TranslatableTitle
import mapping.mapAll
import mapping.mapWith
import app.mapping.pair.KeyValueModelMapper
import java.util.Date
import work.connect.w.common_enum.data.gender.model.GenderModel
import work.connect.w.feature.common.order.common.domain.entity.OrderStatusEntity

/**
 * Each injected mapper serves exactly one nested field, and the category's title translations are
 * mapped even when the category is null, since a null is passed on to that mapper.
 */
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
     * TitledItem. The status is always Unrecognised, tasks is always empty and there is no customer.
     */
    override fun map(item: ServiceDetailsModel) = ServiceDetailsEntity(
        id = item.id.orEmpty(),
        address = item.address ?: "-1",
        category = TitledItem(
            id = item.category?.id ?: "",
            title = item.category?.title ?: "",
            translatableTitle = translatableTitleModelMapper
                .map(
                    item.category?.titleTranslations
                )
        ),
        categoryId = item.categoryId ?: "",
        city = TitledItem(id = "", title = item.city ?: ""),
        clarificationId = item.clarificationId ?: "",
        comment = item.comment ?: "",
        completionDeadline = try {
            // The pattern needs exactly three fraction digits and a literal Z, as in
            // 2021-03-05T14:30:00.000Z. The quoted Z is not read as an offset, so the formatter's
            // GMT zone supplies the zone that ZonedDateTime requires.
            val time = ZonedDateTime.parse(
                item.completionDeadline,
                DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneId.of("GMT"))
            ).withZoneSameInstant(ZoneId.of("GMT"))
            // Going through epoch milliseconds makes 2021-03-05T14:30:00.000Z the Date for that
            // exact instant, whatever the device's time zone.
            Date(time.toInstant().toEpochMilli())
        } catch (e: java.lang.Exception) {
            // A missing deadline, or text in any other shape, makes parse throw. The exception is
            // dropped here, and the elvis that follows substitutes Date(), the current time.
            null
        } ?: Date(),
        createdBy = item.createdBy ?: "",
        district = TitledItem(id = "", title = item.district ?: ""),
        orderImageModelsList = item.orderImageModelsList?.mapAll(imageContentModelMapper) ?: emptyList(),
        preferredGender = genderEntityMapper.toEntity(item.preferredGender
            ?: GenderModel.PREFER_NOT_TO_TELL),
        preferredYearsModel = item.preferredYearsModel?.mapWith(preferredYearsModelMapper) ?: KeyValueModel(),
        priceFrom = item.priceFrom ?: 0,
        priceTo = item.priceTo ?: 0,
        scheduleList = item.scheduleList?.mapAll(scheduleModelMapper) ?: emptyList(),
        tasks = emptyList(),
        subcategory = item.subcategoryModel?.mapWith(subcategoryModelMapper) ?: TitledItem(
            id = "",
            title = "",
            translatableTitle = TranslatableTitle()
        ),
        subcategoryId = item.subcategoryId ?: "",
        clarification = item.clarification?.mapWith(
            clarificationModelMapper
        ) ?: TitledItem(
            id = "",
            title = "",
            translatableTitle = TranslatableTitle()
        ),
        orderStatus = OrderStatusEntity.Unrecognised,
        chatId = item.chatId,
        number = item.number ?: 0,
        customer = null,
        priceFixed = item.fixPrice,
        fixPrice = item.fixPrice ?: 0,
        executionTime = item.executionTime ?: 0L
    )
}
