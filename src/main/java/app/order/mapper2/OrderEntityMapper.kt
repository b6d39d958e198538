/*
 * Builds the OrderDetails for an order from an OrderDetailsEntity. Labels such as category,
 * clarification, subcategory, city and district go through ProfileEntityMapper and are then copied
 * into SelectableItem. Images, gender, age range, tasks, customer and status each go through an
 * injected mapper. Tasks follow the chain ListMapper, then OrderDetailMapper, then the status,
 * price, confirmation and specialist mappers.
 */
package app.order.mapper2

import app.age2.AgeMapper
import app.result2.Mapper
import app.specialist.model.CustomerEntity
import app.specialist.model.OrderDetailsEntity
import gender.GenderItemMapper
import app.selection.ItemLabel
import app.selection.SelectableItem as Region
import mapping.mapTo
import statuses.CancelOrderController
import profile.ProfileEntityMapper
import java.text.SimpleDateFormat
import mappers.UserItemMapper
import orders2.OrderDetails
import org.threeten.bp.format.DateTimeParseException

class OrderEntityMapper(
    private val imageContentMapper: ImageContentMapper,
    private val genderItemMapper: GenderItemMapper,
    private val itemMapper: ProfileEntityMapper,
    private val ageEntityMapper: AgeMapper,
    private val taskEntityListMapper: ListMapper,
    private val customerEntityMapper: UserItemMapper,
    private val orderStatusMapper: CancelOrderController
) : Mapper<OrderDetailsEntity, OrderDetails> {

    override fun map(item: OrderDetailsEntity): OrderDetails {
        // The price range text is built only when both bounds are present, e.g. priceFrom 100 and
        // priceTo 200 give "100 - 200"; otherwise fullPrice is null.
        val price: String? = if (item.priceFrom != null && item.priceTo != null) {
            "${item.priceFrom} - ${item.priceTo}"
        } else {
            null
        }
        return item.run {
            // Image entities are mapped twice, once as full attachments and once reduced to their
            // images. A missing customer is replaced by an entity of empty strings and false
            // before mapping. A fixPrice of 0 gives a null priceFixed, while null stays null and
            // 500 stays 500. An empty address becomes null.
            OrderDetails(
                id = id,
                category = category.mapTo(itemMapper).toRegion(),
                clarification = clarification.mapTo(itemMapper).toRegion(),
                subcategoryModel = subcategory.mapTo(itemMapper).toRegion(),
                city = city.mapTo(itemMapper).toRegion(),
                comment = comment,
                completionDate = try {
                    // The deadline is shown as zero-padded day, month and four-digit year
                    // separated by dots; a new formatter is created on each call.
                    SimpleDateFormat("dd.MM.yyyy").format(completionDeadline)
                } catch (e: DateTimeParseException) {
                    ""
                },
                district = district.mapTo(itemMapper).toRegion(),
                orderImageModelsList = orderImageModelsList.mapTo(imageContentMapper),
                orderImageVOList = orderImageModelsList.mapTo(imageContentMapper)
                    .map { it.image },
                preferredGender = genderItemMapper.toGenderItem(preferredGender),
                preferredYearsModel = preferredYearsModel.mapTo(ageEntityMapper),
                priceFrom = priceFrom,
                priceTo = priceTo,
                fullPrice = price,
                tasks = tasks.mapTo(taskEntityListMapper),
                customer = (customer ?: CustomerEntity("", "", "", false, ""))
                    .mapTo(customerEntityMapper),
                orderStatus = orderStatusMapper.convert(orderStatus),
                priceFixed = if (fixPrice == null || fixPrice != 0) fixPrice else null,
                chatId = chatId,
                address = address.ifEmpty { null },
                number = number,
                fixPrice = fixPrice,
                price = this.price,
                executionTime = executionTime,
            )
        }
    }

    /**
     * Copies id, title, translatable title and default flag field for field.
     */
    private fun ItemLabel.toRegion(): Region =
        Region(id = id, title = title, translatableTitle = translatableTitle, isDefaultTitleItem = isDefaultTitleItem)
}
