package avatar2

import id.b_2

/**
 * The Kotlin name avatars differs from the serialized key "default_avatars".
 */
data class UserAvatarModel(
    @b_2(value = "default_avatars")
    val avatars: DefaultAvatarModel? = null
)
