package price.mapper

import app.price.PriceSection
import app.result2.Mapper
import price.presentation.PeriodPrice
import util.CollectionMapperUtils
import work.connect.w.R

class PeriodPricesEntityMapper(
    private val priceEntityMapper: PromotionDetailMapper
) : Mapper<PriceSection, PeriodPrice> {

    /**
     * Subtypes are matched by type, not by name order: Third becomes Week and Second becomes
     * Month. With no else branch, a new PriceSection subtype will not compile until it is mapped
     * here.
     */
    override fun map(item: PriceSection): PeriodPrice =
        when (item) {
            is PriceSection.PriceSectionFirst -> {
                // Every branch maps its prices with the same priceEntityMapper.
                PeriodPrice.Day(
                    R.string.day_period_promotion,
                    CollectionMapperUtils.mapAll(item.prices, priceEntityMapper)
                )
            }
            is PriceSection.PriceSectionThird -> {
                PeriodPrice.Week(
                    R.string.week_period_promotion,
                    CollectionMapperUtils.mapAll(item.prices, priceEntityMapper)
                )
            }
            is PriceSection.PriceSectionSecond -> {
                PeriodPrice.Month(
                    R.string.month_period_promotion,
                    CollectionMapperUtils.mapAll(item.prices, priceEntityMapper)
                )
            }
            is PriceSection.PriceSectionFourth -> {
                PeriodPrice.Year(
                    R.string.year_period_promotion,
                    CollectionMapperUtils.mapAll(item.prices, priceEntityMapper)
                )
            }
        }
}
