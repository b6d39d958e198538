/*
 * Closed set of four section kinds that only carry their PriceEntity list; callers tell sections
 * apart by subclass, since none adds data.
 */
package app.price

sealed class PriceSection(val prices: List<PriceEntity>) {
    class PriceSectionFirst(prices: List<PriceEntity>) : PriceSection(prices)
    class PriceSectionSecond(prices: List<PriceEntity>) : PriceSection(prices)
    class PriceSectionThird(prices: List<PriceEntity>) : PriceSection(prices)
    class PriceSectionFourth(prices: List<PriceEntity>) : PriceSection(prices)
}
