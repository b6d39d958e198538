package work.connect.w.feature.common.order.order.details.data.model

import app.age.AgeRange
import app.category.CategoryModel
import app.model.ImageModel
import app.order.model.ScheduleModel
import app.order.model.TaskModel
import com.google.gson.annotations.SerializedName
import customer.CustomerModel
import work.connect.w.common_enum.data.gender.model.GenderModel

/**
 * One order as GET /order/{id} returns it; every field may be missing.
 */
data class OrderDetailsModel(
    @SerializedName("_id") val id: String? = null,
    @SerializedName("category") val category: CategoryModel? = null,
    @SerializedName("categoryId") val categoryId: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("clarification") val clarification: CategoryModel? = null,
    @SerializedName("clarificationId") val clarificationId: String? = null,
    @SerializedName("comment") val comment: String? = null,
    @SerializedName("completionDeadline") val completionDeadline: String? = null,
    @SerializedName("createdBy") val createdBy: String? = null,
    @SerializedName("district") val district: String? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("images") val orderImageModels: List<ImageModel>? = null,
    @SerializedName("preferredGender") val preferredGender: GenderModel? = null,
    @SerializedName("preferredYears") val preferredYears: AgeRange? = null,
    @SerializedName("priceFrom") val priceFrom: Int? = null,
    @SerializedName("priceTo") val priceTo: Int? = null,
    @SerializedName("schedule") val schedules: List<ScheduleModel>? = null,
    @SerializedName("tasks") val tasks: List<TaskModel>? = null,
    @SerializedName("subcategory") val subcategory: CategoryModel? = null,
    @SerializedName("subcategoryId") val subcategoryId: String? = null,
    @SerializedName("customer") val customer: CustomerModel? = null,
    @SerializedName("chatId") val chatId: String? = null,
    @SerializedName("number") val number: Int? = null,
    @SerializedName("fixedPrice") val fixPrice: Int? = null,
    @SerializedName("executionTime") val executionTime: Long? = null,
)
