package favorite.model

import id.JsonField

/**
 * Favorite users page; items required, totalCount may be absent.
 */
data class FavoriteUsersListModel(
    @JsonField("items")
    var items: List<FavoriteUserModel>,
    @JsonField("totalCount")
    var totalCount: Int?
)
