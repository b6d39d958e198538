/*
 * Maps a category model into a TitledItem. A null id or title becomes an empty string, and the
 * title translations go to the translatable title mapper. OrderMapper uses this mapper for
 * clarifications.
 */
package app.mapper3

import app.category.CategoryModel as TitledItemModel
import app.translation.map.TranslatableTitleEntityMapper as TranslatableTitleModelMapper
import app.result2.Mapper
import app.translation.TitledItem

class TranslatableTitleMapper(
    private val translatableTitleModelMapper: TranslatableTitleModelMapper,
) : Mapper<TitledItemModel, TitledItem> {

    override fun map(from: TitledItemModel) = TitledItem(
        id = from.id.orEmpty(),
        title = from.title.orEmpty(),
        translatableTitle = translatableTitleModelMapper.map(
            from.titleTranslations,
        ),
    )
}
