package favorite.model

import category.CategoryModel
import id.JsonField
import work.connect.w.common_enum.data.role.UserRoleModel

/**
 * Favorite user as sent in JSON; only id is required, every other field nullable.
 */
data class FavoriteUserModel(
    @JsonField("_id") var id: String,
    @JsonField("services") var services: List<CategoryModel>?,
    @JsonField("category") var category: CategoryModel?,
    @JsonField("subcategory") var subcategory: CategoryModel?,
    @JsonField("clarification") var clarification: CategoryModel?,
    @JsonField("firstName") var firstName: String?,
    @JsonField("lastName") var lastName: String?,
    @JsonField("avatar") var avatar: String?,
    @JsonField("isOnline") var isOnline: Boolean?,
    @JsonField("description") var description: String?,
    @JsonField("updatedAt") var updatedAt: String?,
    @JsonField("createdAt") var createdAt: String?,
    @JsonField("priceFrom") var priceFrom: Int?,
    @JsonField("priceTo") var priceTo: Int?,
    @JsonField("popular") var isPopular: Boolean?,
    @JsonField("isFavorite") var isFavorite: Boolean?,
    @JsonField("role") var userRole: UserRoleModel?,
    @JsonField("city") var city: String?,
    @JsonField("district") var district: String?,
    @JsonField("rating") var rating: String?
)
