/*
 * Converts in both directions between titled items and item labels. The nested translatable title
 * goes through the injected ItemMapper, with toDto on the way out and toModel on the way back.
 */
package app.mapper7

import app.mapper2.ItemMapper
import app.result2.Converter
import app.result2.Mapper
import app.selection.ItemLabel
import app.selection.SelectableItem as Region
import app.translation.DefaultTitledItem
import app.translation.TitledItem

class ProfileEntityMapper(
    private val translatableTitleEntityMapper: ItemMapper
) : Mapper<TitledItem, ItemLabel>,
    Converter<ItemLabel, TitledItem> {

    override fun map(item: TitledItem): ItemLabel {

        // A DefaultTitledItem becomes a plain ItemLabel and every other TitledItem becomes a
        // Region. In both cases active is carried over as isDefaultTitleItem.
        return if (item is DefaultTitledItem) {
            ItemLabel(
                id = item.id,
                title = item.title,
                translatableTitle = translatableTitleEntityMapper.toDto(item.translatableTitle),
                isDefaultTitleItem = item.active
            )
        } else {
            Region(
                id = item.id,
                title = item.title,
                translatableTitle = translatableTitleEntityMapper.toDto(item.translatableTitle),
                isDefaultTitleItem = item.active
            )
        }

    }

    override fun convert(item: ItemLabel): TitledItem {

        // The reverse direction always builds a plain TitledItem, so the Region versus ItemLabel
        // distinction is not carried back.
        return TitledItem(
            id = item.id,
            title = item.title,
            translatableTitle = translatableTitleEntityMapper.toModel(item.translatableTitle),
            active = item.isDefaultTitleItem
        )
    }
}
