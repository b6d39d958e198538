/*
 * Holds one customer as read from JSON, with each property bound to its JSON key through Gson's
 * SerializedName, imported here under the alias JsonField.
 */
package customer

import com.google.gson.annotations.SerializedName as JsonField
import work.connect.w.common_enum.data.gender.model.GenderModel

/**
 * Only id, firstName and lastName lack defaults; the others default to null, and city is a private
 * var, so outside code can neither read nor set it.
 */
data class CustomerModel(
    @JsonField("_id")
    val id: String,
    @JsonField("firstName")
    val firstName: String,
    @JsonField("lastName")
    val lastName: String,
    @JsonField("isOnline")
    val isOnline: Boolean? = null,
    @JsonField("gender")
    val gender: GenderModel? = null,
    @JsonField("avatar")
    val avatar: String? = null,
    @JsonField("city")
    private var city: String? = null,
    @JsonField("popular")
    val isPopular: Boolean? = null,
    @JsonField("isFavorite")
    val isFavorite: Boolean? = null
)
