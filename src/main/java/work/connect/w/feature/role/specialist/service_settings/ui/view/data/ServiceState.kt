package work.connect.w.feature.role.specialist.service_settings.ui.view.data

import androidx.compose.runtime.snapshots.SnapshotStateList
import form.field.FormField
import form.field.ValidatedValue
import formstate.isValid
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import mapper.ScheduleEntityMapper
import order.model.AttachedImage
import order.model.NullableFloat
import range.RangeValue
import app.schedule.DayAvailability
import app.schedule.Schedule
import selection.Region
import validation.isValidFlow
import work.connect.w.common_enum_ui.ui.day.data.DayItem

/**
 * Holds one service's form fields. Only the nine listed fields gate validity; scheduleList,
 * workingDays and the mapper never affect isValid.
 */
data class ServiceState(
    val serviceIndustry: ValidatedValue<Region>,
    val service: ValidatedValue<Region>,
    val typeOfService: ValidatedValue<Region>,
    val city: ValidatedValue<Region>,
    val region: ValidatedValue<Region>,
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
