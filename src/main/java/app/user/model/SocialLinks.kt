package app.user.model

/**
 * Empty strings stand for links that are not set.
 */
data class SocialLinks(
    val facebook: String = "",
    val instagram: String = ""
)
