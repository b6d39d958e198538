/*
 * Gson model of one user profile, the item type of FavoriteUsersListModel, filled from JSON keys;
 * every property is var and all but id are nullable.
 */
package favorite.model

import app.category.CategoryModel
import com.google.gson.annotations.SerializedName
import work.connect.w.common_enum.data.role.UserRoleModel

/**
 * Three JSON keys differ from the property names: _id fills id, popular fills isPopular and role
 * fills userRole. Prices are Int while rating is declared as a String.
 */
data class FavoriteUserModel(
    @SerializedName("_id") var id: String,
    @SerializedName("services") var services: List<CategoryModel>?,
    @SerializedName("category") var category: CategoryModel?,
    @SerializedName("subcategory") var subcategory: CategoryModel?,
    @SerializedName("clarification") var clarification: CategoryModel?,
    @SerializedName("firstName") var firstName: String?,
    @SerializedName("lastName") var lastName: String?,
    @SerializedName("avatar") var avatar: String?,
    @SerializedName("isOnline") var isOnline: Boolean?,
    @SerializedName("description") var description: String?,
    @SerializedName("updatedAt") var updatedAt: String?,
    @SerializedName("createdAt") var createdAt: String?,
    @SerializedName("priceFrom") var priceFrom: Int?,
    @SerializedName("priceTo") var priceTo: Int?,
    @SerializedName("popular") var isPopular: Boolean?,
    @SerializedName("isFavorite") var isFavorite: Boolean?,
    @SerializedName("role") var userRole: UserRoleModel?,
    @SerializedName("city") var city: String?,
    @SerializedName("district") var district: String?,
    @SerializedName("rating") var rating: String?
)
