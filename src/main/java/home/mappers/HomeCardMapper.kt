/*
 * Builds one PopularService card from an entity, keeping its title and choosing a bundled drawable
 * from its imageUrl field; DorvoVikListMapper applies it to each list item.
 */
package home.mappers

import app.popular.DorvoVik as PopularService
import app.result2.Converter
import dorvovik.DorvoVikEntity
import work.connect.w.R
import work.connect.w.core.base.data.ImageVO

class HomeCardMapper : Converter<DorvoVikEntity, PopularService> {
    /**
     * imageUrl is matched as an exact string and never fetched, so any value other than the eight
     * keys, including empty text, gets ic_no_orders.
     */
    override fun convert(item: DorvoVikEntity): PopularService {
        // Known image keys map to bundled card drawables; anything else gets a placeholder.
        return PopularService(item.title, when(item.imageUrl) {
            "1" -> ImageVO.Resource(R.drawable.home_card_1)
            "2" -> ImageVO.Resource(R.drawable.home_card_2)
            "3" -> ImageVO.Resource(R.drawable.home_card_3)
            "4" -> ImageVO.Resource(R.drawable.home_card_4)
            "5" -> ImageVO.Resource(R.drawable.home_card_5)
            "6" -> ImageVO.Resource(R.drawable.home_card_6)
            "7" -> ImageVO.Resource(R.drawable.home_card_7)
            "8" -> ImageVO.Resource(R.drawable.home_card_8)
            else -> ImageVO.Resource(R.drawable.ic_no_orders)
        })
    }
}
