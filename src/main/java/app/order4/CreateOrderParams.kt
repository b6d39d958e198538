package app.order4

import app.specialist.model.ScheduleEntity
import app.translation.TitledItem
import model.KeyValueModel
import work.connect.w.core.common_enum.domain.gender.GenderEntity
import java.io.File

/**
 * What the specialist's service editor sends when creating or updating a service: the chosen
 * category levels and place, the price range, the description, the working schedule and the new
 * local images to upload after saving.
 */
data class CreateOrderParams(
    val serviceIndustry: TitledItem,
    val service: TitledItem,
    val typeOfService: TitledItem,
    val city: TitledItem,
    val region: TitledItem,
    val address: String,
    val priceFrom: Int,
    val priceTo: Int,
    val description: String,
    val images: List<File>,
    val scheduleList: List<ScheduleEntity>,
    // The customer's order only (the service editor leaves them unset): completion date as
    // dd.MM.yyyy, fixed price, preferred specialist gender and age range, execution time in ms.
    val completionDate: String? = null,
    val fixPrice: Int? = null,
    val gender: GenderEntity? = null,
    val age: KeyValueModel? = null,
    val executionTime: Long? = null,
)
