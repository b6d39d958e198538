/*
 * Wraps the single optional message string of a promotion response.
 */
package promotion2

data class PromotionResponseEntity(
    val message: String?
)
