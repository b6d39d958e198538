/*
 * Turns a PriceSection into a PeriodPrice. The section's subtype picks the period, and each of its
 * prices is converted through the injected PromotionDetailMapper using mapAll.
 */
package price.mapper

import app.price.PriceSection
import app.result2.Mapper
import mapping.mapAll
import pricing.PeriodPrice

class PeriodPricesEntityMapper(
    private val priceEntityMapper: PromotionDetailMapper
) : Mapper<PriceSection, PeriodPrice> {

    /**
     * The pairing does not follow the subtype names in order: First gives Day, Second gives Month,
     * Third gives Week and Fourth gives Year.
     */
    override fun map(item: PriceSection): PeriodPrice =
        when (item) {
            is PriceSection.PriceSectionFirst -> {
                // Every branch maps its prices with the same priceEntityMapper; the label comes with the subtype.
                PeriodPrice.Day(
                    item.prices.mapAll(priceEntityMapper)
                )
            }
            is PriceSection.PriceSectionThird -> {
                PeriodPrice.Week(
                    item.prices.mapAll(priceEntityMapper)
                )
            }
            is PriceSection.PriceSectionSecond -> {
                PeriodPrice.Month(
                    item.prices.mapAll(priceEntityMapper)
                )
            }
            is PriceSection.PriceSectionFourth -> {
                PeriodPrice.Year(
                    item.prices.mapAll(priceEntityMapper)
                )
            }
        }
}
