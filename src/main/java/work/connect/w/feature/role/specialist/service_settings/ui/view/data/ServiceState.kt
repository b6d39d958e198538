package work.connect.w.feature.role.specialist.service_settings.ui.view.data

import androidx.compose.runtime.snapshots.SnapshotStateList
import form.field.FormField
import form.field.ValidatedValue
import validation.isValid
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import app.mapper.specialist.ScheduleEntityMapper
import order.model.AttachedImage
import order.model.NullableFloat
import kotlin.ranges.ClosedRange as RangeValue
import app.schedule.Day as DayAvailability
import app.schedule.Schedule
import app.selection.SelectableItem as Region
import validation.isValidFlow
import work.connect.w.common_enum_ui.ui.day.data.DayItem
import app.order4.CreateOrderParams
import app.translation.TitledItem
import java.io.File
import java.net.URI
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Holds one service's form fields. Only the nine listed fields gate validity; scheduleList,
 * workingDays and the mapper never affect isValid.
 */
data class ServiceState(
    val serviceIndustry: ValidatedValue<Region?>,
    val service: ValidatedValue<Region?>,
    val typeOfService: ValidatedValue<Region?>,
    val city: ValidatedValue<Region?>,
    val region: ValidatedValue<Region?>,
    val address: FormField,
    val priceRange: ValidatedValue<RangeValue<NullableFloat>>,
    val attachedImages: ValidatedValue<SnapshotStateList<AttachedImage>>,
    var scheduleList: MutableStateFlow<List<Schedule>>,
    var workingDays: MutableStateFlow<List<DayAvailability>>,
    val description: FormField,
    val scheduleEntityMapper: ScheduleEntityMapper,
) {

    // Emits true only while every field is valid.
    val isValid: Flow<Boolean> = combine(
        isValidFlow(serviceIndustry),
        isValidFlow(service),
        isValidFlow(typeOfService),
        isValidFlow(city),
        isValidFlow(region),
        address.state.map { it.isValid() },
        isValidFlow(priceRange),
        isValidFlow(attachedImages),
        description.state.map { it.isValid() },
    ) {
        // combine waits until every source flow has emitted once, so nothing is emitted before all
        // nine fields report a state. After that, any single invalid field makes the result false.
        it.all { it }
    }

    /**
     * Replaces the address text through the field itself, so the address state flow, and therefore
     * isValid, is re-evaluated.
     */
    fun updateAddress(address: String) {
        this.address.setText(address)
    }
}

// Pairs each working day with its hours.
val Flow<List<DayAvailability>>.dayPairs: Flow<List<Pair<DayItem, String>>>
    get() = map { days -> days.map { Pair(it.day, it.workingHours) } }

// Each working day of the form with its hours, as the screen lists them.
val ServiceState.workingHoursByDay: Flow<List<Pair<DayItem, String>>>
    get() = workingDays.dayPairs

/**
 * The request for creating or updating the service from the form: each chosen item as (id, title),
 * the price bounds truncated to whole numbers (a missing bound is 0), the schedule with the first
 * working hours of each day as "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" times, and the local images to upload.
 */
fun ServiceState.toCreateOrderParams(): CreateOrderParams {
    fun Region?.toTitledItem() = TitledItem(this?.id ?: "", this?.title ?: "")
    val schedule = scheduleList.value.map { scheduleEntityMapper.convert(it) }
    // Only the first working-hour entry is converted, in place, and an entry with an empty list
    // throws here.
    for (entity in schedule) {
        entity.workingHourModels[0].timeFrom = timeToDateTime(entity.workingHourModels[0].timeFrom)
        entity.workingHourModels[0].timeTo = timeToDateTime(entity.workingHourModels[0].timeTo)
    }
    return CreateOrderParams(
        serviceIndustry = serviceIndustry.getValue().toTitledItem(),
        service = service.getValue().toTitledItem(),
        typeOfService = typeOfService.getValue().toTitledItem(),
        city = city.getValue().toTitledItem(),
        region = region.getValue().toTitledItem(),
        address = address.text ?: "",
        priceFrom = priceRange.getValue().start.value?.toInt() ?: 0,
        priceTo = priceRange.getValue().endInclusive.value?.toInt() ?: 0,
        description = description.text ?: "",
        images = attachedImages.getValue().filterIsInstance<AttachedImage.LocalImage>()
            .map { File(URI(it.image.path)) },
        scheduleList = schedule,
    )
}

// "HH:mm" lands on 1970-01-01, so "09:30" becomes "1970-01-01T09:30:00.000Z"; empty on failure.
private fun timeToDateTime(time: String?): String = try {
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale("ru")).format(SimpleDateFormat("HH:mm").parse(time))
} catch (e: Exception) {
    ""
}
