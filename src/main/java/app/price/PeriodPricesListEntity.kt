/*
 * Holds an ordered list of PriceSection values as a single data object.
 */
package app.price

data class PeriodPricesListEntity(
    val periodPricesList: List<PriceSection>
)
