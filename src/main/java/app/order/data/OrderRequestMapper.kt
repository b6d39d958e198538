package app.order.data

import app.mapping.pair.KeyValueModelMapper
import app.order.model.OrderModel
import app.order4.CreateOrderParams
import gender.GenderEntityMapper
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * The body of the create-order request: ids of the chosen category levels, city and district, the
 * completion date as "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" (GMT; left out when not chosen or unreadable),
 * a fixed price of 0 sent as none.
 */
class OrderRequestMapper(
    private val genderEntityMapper: GenderEntityMapper,
    private val ageRangeMapper: KeyValueModelMapper,
) {
    /**
     * District is sent by its title, while the city and the category levels are sent by id.
     */
    operator fun invoke(params: CreateOrderParams): OrderModel = OrderModel(
        city = params.city.id,
        district = params.region.title,
        address = params.address,
        serviceIndustryId = params.serviceIndustry.id,
        serviceId = params.service.id,
        typeOfServiceId = params.typeOfService.id,
        priceFrom = params.priceFrom,
        priceTo = params.priceTo,
        completionDeadline = params.completionDate?.toDeadline(),
        comment = params.description,
        preferredGender = params.gender?.let { genderEntityMapper.toModel(it) },
        age = params.age?.let { ageRangeMapper.convert(it) },
        fixedPrice = params.fixPrice?.takeIf { it != 0 },
        executionTime = params.executionTime,
    )

    /**
     * The date is read as local midnight in the default zone and written in GMT, so east of GMT it
     * shows the previous evening.
     */
    private fun String.toDeadline(): String? = try {
        // SimpleDateFormat is lenient by default, so an out-of-range day rolls into the next month
        // instead of failing.
        val date = SimpleDateFormat("dd.MM.yyyy", Locale.US).parse(this)
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("GMT") }
            .format(date!!)
    } catch (e: Exception) {
        // Any parse failure leaves the deadline out instead of failing the whole request.
        null
    }
}
