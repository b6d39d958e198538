/*
 * Holds the editable fields of an order form and exposes one validity flow built from them. The
 * setters write straight into each field's own holder, so observers of that holder and of isValid
 * see the change without the state object being replaced. The fix price, the execution hours and
 * minutes, and the schedule list are stored here but never take part in the validity check.
 */
package order.model

import kotlin.ranges.ClosedRange as RangeValue
import app.specialist.model.ScheduleEntity
import androidx.compose.runtime.snapshots.SnapshotStateList
import form.field.FormField
import form.field.TextField
import form.field.ValidatedValue
import app.selection.SelectableItem as Region
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import validation.flow
import validation.isValid
import work.connect.w.common_enum_ui.ui.gender.data.GenderItem

/**
 * Each property is a mutable holder rather than a plain value. copy() therefore shares the same
 * holders and builds a fresh isValid over them.
 */
data class OrderState(
    val serviceIndustry: ValidatedValue<Region?>,
    val service: ValidatedValue<Region?>,
    val typeOfService: ValidatedValue<Region?>,
    val city: ValidatedValue<Region?>,
    val region: ValidatedValue<Region?>,
    val address: FormField,
    val date: TextField,
    val priceRange: ValidatedValue<RangeValue<NullableFloat>>,
    val fixPrice: FormField,
    val attachedImages: ValidatedValue<SnapshotStateList<AttachedImage>>,
    val gender: ValidatedValue<GenderItem>,
    val ageFrom: FormField,
    val ageTo: FormField,
    val executionOrderHours: MutableStateFlow<Int>,
    val executionOrderMinutes: MutableStateFlow<Int>,
    val description: FormField,
    var scheduleList: MutableStateFlow<List<ScheduleEntity>> = MutableStateFlow(emptyList())
) {

    // Each source reports whether its field is valid; the order is valid when all of them are.
    val isValid: Flow<Boolean> = combine(
        serviceIndustry.flow,
        service.flow,
        typeOfService.flow,
        city.flow,
        region.flow,
        address.state.map { it.isValid },
        date.flow,
        priceRange.flow,
        attachedImages.flow,
        gender.flow,
        ageFrom.state.map { it.isValid },
        ageTo.state.map { it.isValid },
        description.state.map { it.isValid },
    ) { values ->
        values.all { it }
    }

    fun setServiceIndustry(serviceIndustry: Region) {
        this.serviceIndustry.setValue(serviceIndustry)
    }

    fun setCity(city: Region) {
        this.city.setValue(city)
    }

    /**
     * Unlike the fix price and age setters, a null address is stored as is rather than replaced.
     */
    fun setAddress(address: String?) {
        this.address.value = address
    }

    fun setDate(date: String) {
        this.date.setValue(date)
    }

    fun setPriceRange(priceRange: RangeValue<NullableFloat>) {
        this.priceRange.setValue(priceRange)
    }

    /**
     * A null input is stored as the text "0", so this setter never leaves null in the field; both
     * age setters do the same.
     */
    fun setFixPrice(fixPrice: String?) {
        this.fixPrice.value = fixPrice ?: "0"
    }

    fun setAgeFrom(ageFrom: String?) {
        this.ageFrom.value = ageFrom ?: "0"
    }

    fun setAgeTo(ageTo: String?) {
        this.ageTo.value = ageTo ?: "0"
    }

    /**
     * Stores the given count as is, with no range check, and it is not part of isValid.
     */
    fun setExecutionOrderHours(executionOrderHours: Int) {
        this.executionOrderHours.value = executionOrderHours
    }

    fun setExecutionOrderMinutes(executionOrderMinutes: Int) {
        this.executionOrderMinutes.value = executionOrderMinutes
    }

    fun setDescription(description: String) {
        this.description.value = description
    }

}
