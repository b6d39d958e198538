/*
 * Maps a MostViewedEntity to a MostViewed, copying only its title.
 */
package app.mostviewed2

import app.mostviewed.model2.MostViewedEntity
import app.result2.Converter
import mostviewed.MostViewed

class MostViewedMapper: Converter<MostViewedEntity, MostViewed> {
    override fun convert(item: MostViewedEntity): MostViewed {
        return MostViewed(
            title = item.title
        )
    }
}
