/*
 * Gson-mapped wrapper that turns the "items" array into a list of ServiceDetailsModel.
 */
package specialist.services

import com.google.gson.annotations.SerializedName as JsonField

data class SpecialistsServicesListModel(
    @JsonField("items")
    var items: List<ServiceDetailsModel>
)
