/*
 * Holds social profile links; each defaults to an empty string when absent.
 */
package app.entity

data class SocialLinksEntity(
    val facebook: String = "",
    val instagram: String = ""
)
