package price.mapper

import app.price.PriceRange
import app.result2.Mapper
import price.presentation.PeriodPriceSelection

class PromotionDetailMapper : Mapper<PriceRange, PeriodPriceSelection> {
    /**
     * Renames count to amount; price passes through as is.
     */
    override fun map(item: PriceRange): PeriodPriceSelection =
        PeriodPriceSelection(
            amount = item.count,
            price = item.price
        )
}
