/*
 * Gson-mapped record of one service entry within a subcategory.
 */
package app.service.model2

import app.order.model.CategoryModel
import app.order.model.ScheduleModel
import app.order.model.SubcategoryModel
import com.google.gson.annotations.SerializedName as JsonField

/**
 * All fields are nullable, so an absent JSON key is left as null. JsonField aliases
 * SerializedName, and scheduleList and subcategoryModel read the keys schedule and subcategory.
 */
data class ServiceDetailsModel(
    @JsonField("id") val id: String?,
    @JsonField("priceFrom") val priceFrom: Int?,
    @JsonField("priceTo") val priceTo: Int?,
    @JsonField("comment") val comment: String?,
    @JsonField("schedule") val scheduleList: List<ScheduleModel>?,
    @JsonField("category") val category: CategoryModel?,
    @JsonField("subcategory") val subcategoryModel: SubcategoryModel?
)
