/*
 * Converts a PriceModel into a PriceEntity, replacing a null count or price with zero.
 */
package app.pricing.mapping

import app.pricing.PriceModel
import app.result2.Mapper
import app.price.PriceEntity as PriceRange

class PriceModelMapper : Mapper<PriceModel, PriceRange> {
    override fun map(item: PriceModel): PriceRange {
        return PriceRange(
            count = item.count ?: 0,
            price = item.price ?: 0
        )
    }
}
