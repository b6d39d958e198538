package app.user.model

/**
 * Empty strings stand for links that are not set.
 */
data class SocialLinks(
    val facebook: String = "",
    val instagram: String = ""
) {
    /** Same as [facebook]. */
    val facebookLink: String get() = facebook

    /** Same as [instagram]. */
    val instagramLink: String get() = instagram
}
