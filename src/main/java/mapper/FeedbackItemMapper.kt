/*
 * Copies id, title and translatable title into a new TitledItem, forcing active to true whatever
 * the input held.
 */
package mapper

import app.result2.Mapper
import app.translation.TitledItem as SourceItem
import app.translation.TitledItem

class FeedbackItemMapper : Mapper<SourceItem, TitledItem> {
    override fun map(item: SourceItem): TitledItem {
        return with(item) {
            TitledItem(id = id, title = title, translatableTitle = translatableTitle, active = true)
        }
    }
}
