/*
 * Describes an order as JSON: its location, three-level category chain, price range or fixed
 * price, schedule, tasks and customer. Several properties are renamed from their JSON keys, so the
 * key, not the property name, must match the server.
 */
package app.order.model

import com.google.gson.annotations.SerializedName as JsonField
import work.connect.w.common_enum.data.gender.model.GenderModel
import app.age.AgeRange
import customer.CustomerModel

/**
 * Code that builds this directly must pass the three non-null category ids and also priceFrom and
 * priceTo, since none of these five has a default. The renamed keys include categoryId to
 * serviceIndustryId, subcategoryId to serviceId, clarificationId to typeOfServiceId,
 * preferredYears to age and number to orderNumber. The nested category objects use the fully
 * qualified app.category.CategoryModel, not this package's CategoryModel.
 */
data class OrderModel(

    @JsonField("_id") val id: String? = null,
    @JsonField("district") val district: String? = null,
    @JsonField("city") val city: String? = null,
    @JsonField("address") val address: String? = null,

    @JsonField("categoryId") val serviceIndustryId: String,
    @JsonField("subcategoryId") val serviceId: String,
    @JsonField("clarificationId") val typeOfServiceId: String,

    @JsonField("priceFrom") val priceFrom: Int?,
    @JsonField("priceTo") val priceTo: Int?,
    @JsonField("completionDeadline") val completionDeadline: String? = null,

    @JsonField("comment") val comment: String? = null,
    @JsonField("preferredGender") val preferredGender: GenderModel? = null,
    @JsonField("category") val category: app.category.CategoryModel? = null,
    @JsonField("subcategory") val subcategory: app.category.CategoryModel? = null,
    @JsonField("clarification") val typeOfService: app.category.CategoryModel? = null,
    @JsonField("preferredYears") val age: AgeRange? = null,
    @JsonField("createdAt") val createdAt: String? = null,
    @JsonField("tasks") val tasks: List<TaskModel>? = null,

    @JsonField("fixedPrice") val fixedPrice: Int? = null,
    @JsonField("customer") val customer: CustomerModel? = null,
    @JsonField("icon") val icon: String? = null,
    @JsonField("schedule") val scheduleList: List<ScheduleModel>? = null,
    @JsonField("number") val orderNumber: Int? = null,
    @JsonField("executionTime") val executionTime: Long? = null

)
