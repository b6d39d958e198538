/*
 * Holds one title string; equality and copy come from data class.
 */
package app.mostviewed.model2

data class MostViewedEntity(
    val title: String
)
