/*
 * Wraps the default female and male avatar sets as one value.
 */
package avatar

data class UserAvatar(
    val avatars: DefaultAvatar,
)
