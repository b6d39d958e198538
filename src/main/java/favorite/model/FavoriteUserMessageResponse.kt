package favorite.model

import id.JsonField

/**
 * Response carrying only a message string for a favorite change.
 */
data class FavoriteUserMessageResponse(
    @JsonField("message")
    var message: String
)
