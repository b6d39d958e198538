package specialist.services

import app.age.AgeRange
import app.order.model.CategoryModel
import app.order.model.ScheduleModel
import app.order.model.SubcategoryModel
import app.order.model.TaskModel
import customer.CustomerModel
import com.google.gson.annotations.SerializedName
import details.ClarificationModel
import details.OrderImageModel
import work.connect.w.common_enum.data.gender.model.GenderModel

/**
 * One service as read from JSON, with every field nullable and defaulting to null, so a
 * no-argument instance can be made. Several keys differ from the property names: "_id" maps to id,
 * "images" to orderImageModelsList, "schedule" to scheduleList and "preferredYears" to
 * preferredYearsModel. Category, clarification and subcategory each have both an object and a
 * separate id field. The properties are var, and data-class equality compares every field,
 * including the lists.
 */
data class ServiceDetailsModel(
    @SerializedName("_id")
    var id: String? = null,
    @SerializedName("category")
    var category: CategoryModel? = null,
    @SerializedName("categoryId")
    var categoryId: String? = null,
    @SerializedName("city")
    var city: String? = null,
    @SerializedName("clarification")
    var clarification: ClarificationModel? = null,
    @SerializedName("clarificationId")
    var clarificationId: String? = null,
    @SerializedName("comment")
    var comment: String? = null,
    @SerializedName("completionDeadline")
    var completionDeadline: String? = null,
    @SerializedName("createdBy")
    var createdBy: String? = null,
    @SerializedName("district")
    var district: String? = null,
    @SerializedName("address")
    var address: String? = null,
    @SerializedName("images")
    var orderImageModelsList: List<OrderImageModel>? = null,
    @SerializedName("preferredGender")
    var preferredGender: GenderModel? = null,
    @SerializedName("preferredYears")
    var preferredYearsModel: AgeRange? = null,
    @SerializedName("priceFrom")
    var priceFrom: Int? = null,
    @SerializedName("priceTo")
    var priceTo: Int? = null,
    @SerializedName("schedule")
    var scheduleList: List<ScheduleModel>? = null,
    @SerializedName("tasks")
    var tasks: List<TaskModel>? = null,
    @SerializedName("subcategory")
    var subcategoryModel: SubcategoryModel? = null,
    @SerializedName("subcategoryId")
    var subcategoryId: String? = null,
    @SerializedName("customer")
    var customer: CustomerModel? = null,
    @SerializedName("chatId")
    var chatId: String? = null,
    @SerializedName("number")
    var number: Int? = null,
    @SerializedName("fixPrice")
    var fixPrice: Int? = null,
    @SerializedName("executionTime")
    var executionTime: Long? = null
)
