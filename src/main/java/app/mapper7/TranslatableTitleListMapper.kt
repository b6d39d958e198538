/*
 * Maps a list of titled items to labels element by element, with the same subtype rule and title
 * mapping as ProfileEntityMapper.map.
 */
package app.mapper7

import app.mapper2.ItemMapper
import app.selection.ItemLabel
import app.selection.SelectableItem as Region
import app.translation.DefaultTitledItem
import app.translation.TitledItem
import androidx.compose.runtime.toMutableStateList

class TranslatableTitleListMapper(private val translatableTitleEntityMapper: ItemMapper) :
    ItemListMapper<TitledItem, ItemLabel, List<ItemLabel>> {

    override fun map(item: List<TitledItem>): List<ItemLabel> {
        val listTitles = item.map {

            // DefaultTitledItem entries become plain ItemLabels and all others become Region, so
            // the output keeps the input's order and size.
            if (it is DefaultTitledItem) {
                ItemLabel(
                    id = it.id,
                    title = it.title,
                    translatableTitle = translatableTitleEntityMapper.toDto(it.translatableTitle),
                    isDefaultTitleItem = it.active
                )
            } else {
                Region(
                    id = it.id,
                    title = it.title,
                    translatableTitle = translatableTitleEntityMapper.toDto(it.translatableTitle),
                    isDefaultTitleItem = it.active
                )
            }

        }
        // toMutableStateList copies the labels into a Compose SnapshotStateList that Compose can
        // observe. An empty input yields an empty state list.
        return listTitles.toMutableStateList()
    }
}
