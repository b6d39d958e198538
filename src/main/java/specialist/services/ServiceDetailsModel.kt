/*
 * Holds one service record as Gson maps it from JSON. Every property is mutable, nullable and
 * defaults to null, so any key missing from the JSON stays null. Nested objects travel alongside
 * their ids, as with category and categoryId. Several properties have names unlike their JSON
 * keys, such as _id for id and images for orderImageModelsList.
 */
package specialist.services

import app.age.AgeRange
import app.order.model.CategoryModel
import app.order.model.ScheduleModel
import app.order.model.SubcategoryModel
import app.order.model.TaskModel
import customer.CustomerModel
import com.google.gson.annotations.SerializedName as JsonField
import app.category.CategoryModel as ClarificationModel
import app.model.ImageModel as OrderImageModel
import work.connect.w.common_enum.data.gender.model.GenderModel

/**
 * ClarificationModel and OrderImageModel are import aliases, so clarification holds an
 * app.category.CategoryModel, while category holds an app.order.model.CategoryModel. Since this is
 * a data class with var properties, its equals and hashCode results change whenever any field is
 * reassigned.
 */
data class ServiceDetailsModel(
    @JsonField("_id")
    var id: String? = null,
    @JsonField("category")
    var category: CategoryModel? = null,
    @JsonField("categoryId")
    var categoryId: String? = null,
    @JsonField("city")
    var city: String? = null,
    @JsonField("clarification")
    var clarification: ClarificationModel? = null,
    @JsonField("clarificationId")
    var clarificationId: String? = null,
    @JsonField("comment")
    var comment: String? = null,
    @JsonField("completionDeadline")
    var completionDeadline: String? = null,
    @JsonField("createdBy")
    var createdBy: String? = null,
    @JsonField("district")
    var district: String? = null,
    @JsonField("address")
    var address: String? = null,
    @JsonField("images")
    var orderImageModelsList: List<OrderImageModel>? = null,
    @JsonField("preferredGender")
    var preferredGender: GenderModel? = null,
    @JsonField("preferredYears")
    var preferredYearsModel: AgeRange? = null,
    @JsonField("priceFrom")
    var priceFrom: Int? = null,
    @JsonField("priceTo")
    var priceTo: Int? = null,
    @JsonField("schedule")
    var scheduleList: List<ScheduleModel>? = null,
    @JsonField("tasks")
    var tasks: List<TaskModel>? = null,
    @JsonField("subcategory")
    var subcategoryModel: SubcategoryModel? = null,
    @JsonField("subcategoryId")
    var subcategoryId: String? = null,
    @JsonField("customer")
    var customer: CustomerModel? = null,
    @JsonField("chatId")
    var chatId: String? = null,
    @JsonField("number")
    var number: Int? = null,
    @JsonField("fixPrice")
    var fixPrice: Int? = null,
    @JsonField("executionTime")
    var executionTime: Long? = null
)
