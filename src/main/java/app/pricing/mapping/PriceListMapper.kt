/*
 * Turns a PeriodPricesModel into a PeriodPricesListEntity that holds four price sections, one per
 * period. Each period's list goes to mapItems together with the injected PriceModelMapper.
 */
package app.pricing.mapping

import app.pricing.PeriodPricesModel
import app.result2.Mapper
import app.price.PeriodPricesListEntity as PeriodPriceList
import app.price.PriceSection
import mapping.mapItems

class PriceListMapper constructor(
    val priceModelMapper: PriceModelMapper,
) : Mapper<PeriodPricesModel, PeriodPriceList> {
    override fun map(item: PeriodPricesModel): PeriodPriceList {
        // Sections are built in the order day, week, month, year but wrapped as First, Third,
        // Second and Fourth, so for week and month the position in the list and the section type
        // differ; orEmpty turns a null period into an empty section, so all four are always
        // present.
        return PeriodPriceList(
            periodPricesList = listOf(
                PriceSection.PriceSectionFirst(
                    item.day.orEmpty().mapItems(priceModelMapper)
                ),
                PriceSection.PriceSectionThird(
                    item.week.orEmpty().mapItems(priceModelMapper)
                ),
                PriceSection.PriceSectionSecond(
                    item.month.orEmpty().mapItems(priceModelMapper)
                ),
                PriceSection.PriceSectionFourth(
                    item.year.orEmpty().mapItems(priceModelMapper)
                )
            )
        )
    }

}
