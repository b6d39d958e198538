package avatar2

import id.b_2

/**
 * Either list may be null, which is distinct from an empty list of avatars.
 */
data class DefaultAvatarModel(
    @b_2(value = "female")
    val female: List<String>? = null,
    @b_2(value = "male")
    val male: List<String>? = null,
)
