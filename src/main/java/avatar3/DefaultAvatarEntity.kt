package avatar3

/**
 * Default avatar sets for female and male users.
 */
data class DefaultAvatarEntity(
    val female: List<String>,
    val male: List<String>
)
