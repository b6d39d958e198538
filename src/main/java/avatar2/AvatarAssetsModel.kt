package avatar2

import id.b_2

/**
 * A missing "assets" key leaves assets null rather than failing to build the model.
 */
data class AvatarAssetsModel(
    @b_2(value = "assets")
    val assets: UserAvatarModel? = null
)
