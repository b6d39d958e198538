/*
 * Gson page of favorite users: items non-null, totalCount nullable.
 */
package favorite.model

import com.google.gson.annotations.SerializedName

data class FavoriteUsersListModel(
    @SerializedName("items")
    var items: List<FavoriteUserModel>,
    @SerializedName("totalCount")
    var totalCount: Int?
)
