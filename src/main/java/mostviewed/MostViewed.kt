/*
 * Holds the display title of one most-viewed entry as text.
 */
package mostviewed

data class MostViewed(
    val title: String
)
