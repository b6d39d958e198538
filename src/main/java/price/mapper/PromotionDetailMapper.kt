/*
 * Converts one price entity, imported as PriceRange, into a PeriodPrice item, imported as
 * PeriodPriceSelection. PeriodPricesEntityMapper applies it to each price of a section.
 */
package price.mapper

import app.price.PriceEntity as PriceRange
import app.result2.Mapper
import pricing.PeriodPrice.PriceItem as PeriodPriceSelection

class PromotionDetailMapper : Mapper<PriceRange, PeriodPriceSelection> {
    /**
     * Count passes through; price becomes the item's amount.
     */
    override fun map(item: PriceRange): PeriodPriceSelection =
        PeriodPriceSelection(
            count = item.count,
            amount = item.price
        )
}
