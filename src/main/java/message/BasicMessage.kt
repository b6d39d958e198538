package message

import kotlinx.serialization.Serializable

/**
 * The body of a failed API call: the server's error message, if any.
 */
@Serializable
data class BasicMessage(
    val errorMessage: String? = null,
)
