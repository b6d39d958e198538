package avatar3

/**
 * User avatar as entity
 */
data class UserAvatarEntity(
    val avatars: DefaultAvatarEntity
)
