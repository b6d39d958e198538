/*
 * Turns a SourceItemWithText into an active TitledItem with an empty id, carrying over its name
 * and name translations.
 */
package mapper

import app.result2.Mapper
import app.district.SourceItemWithText
import app.translation.TitledItem

class EmptyNameItemMapper : Mapper<SourceItemWithText, TitledItem> {
    override fun map(item: SourceItemWithText): TitledItem {
        return with(item) {
            TitledItem(id = "", title = name, translatableTitle = nameTranslations, active = true)
        }
    }
}
