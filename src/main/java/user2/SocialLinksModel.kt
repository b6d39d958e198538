/*
 * Maps the short JSON keys fb and inst to facebook and instagram links, both optional.
 */
package user2

import com.google.gson.annotations.SerializedName as JsonField

data class SocialLinksModel(
    @JsonField("fb")
    val facebook: String? = null,
    @JsonField("inst")
    val instagram: String? = null
)
