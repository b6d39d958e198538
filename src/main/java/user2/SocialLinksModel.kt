package user2

import json.JsonField

/**
 * JSON uses the short keys "fb" and "inst"; both links may be null.
 */
data class SocialLinksModel(
    @JsonField("fb")
    val facebook: String? = null,
    @JsonField("inst")
    val instagram: String? = null
)
