package mapper

import app.order.model.SubcategoryModel
import app.result2.Mapper
import app.translation.TitledItem
import app.translation.map.TranslatableTitleEntityMapper

/**
 * A subcategory as the server sends it -> TitledItem; a missing id or title becomes empty and the
 * translations go through their own mapper.
 */
class SubcategoryModelMapper(
    private val titleMapper: TranslatableTitleEntityMapper
) : Mapper<SubcategoryModel, TitledItem> {

    /**
     * titleTranslations goes to titleMapper unchanged; only id and title get empty defaults here.
     */
    override fun map(from: SubcategoryModel): TitledItem {
        return TitledItem(
            id = from.id.orEmpty(),
            title = from.title.orEmpty(),
            translatableTitle = titleMapper.map(from.titleTranslations)
        )
    }
}
