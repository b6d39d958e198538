package app.pricing.mapping

import app.pricing.PeriodPricesModel
import app.result2.Mapper
import prices.PeriodPriceList
import prices.PriceSection
import mapping.mapItems
import utils.toItems

class PriceListMapper constructor(
    val priceModelMapper: PriceModelMapper,
) : Mapper<PeriodPricesModel, PeriodPriceList> {
    /**
     * Always emits four sections even when a source list is null, which becomes an empty section;
     * note that week prices go into PriceSectionThird and month prices into PriceSectionSecond.
     */
    override fun map(item: PeriodPricesModel): PeriodPriceList {
        return PeriodPriceList(
            rangeList = toItems(
                PriceSection.PriceSectionFirst(
                    item.dayPrices.orEmpty().mapItems(priceModelMapper)
                ),
                PriceSection.PriceSectionThird(
                    item.weekPrices.orEmpty().mapItems(priceModelMapper)
                ),
                PriceSection.PriceSectionSecond(
                    item.monthPrices.orEmpty().mapItems(priceModelMapper)
                ),
                PriceSection.PriceSectionFourth(
                    item.yearPrices.orEmpty().mapItems(priceModelMapper)
                )
            )
        )
    }

}
