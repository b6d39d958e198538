package orderhelper

import app.mapper2.ItemMapper
import app.order.Category
import app.result2.Mapper
import app.translation.TitledItem
import work.connect.w.core.base.data.ImageVO

/**
 * Turns an order's category into the card's Category; the icon is the category's icon url and the
 * translations go through the translatable-title mapper.
 */
class OrdersRepositoryAccess(
    private val translatableTitleMapper: ItemMapper,
) : Mapper<TitledItem, Category> {

    /**
     * The icon is always wrapped as a URL, even when from.icon is empty; there is no placeholder
     * fallback.
     */
    override fun map(from: TitledItem): Category = Category(
        id = from.id,
        title = from.title,
        icon = ImageVO.Url(from.icon),
        translatableTitle = translatableTitleMapper.map(from.translatableTitle),
    )
}
