/*
 * Maps categories between entity and model forms, handing translated titles to
 * TranslatableTitleDtoMapper in each direction.
 */
package translation3

import app.category.CategoryModel
import app.category2.CategoryEntity
import mapping.mapWith
import app.result2.Converter
import app.result2.Mapper
import app.translation.map.TranslatableTitleDtoMapper

class AllCategoriesDataSource(
    private val translatableModelMapper: TranslatableTitleDtoMapper,
) : Mapper<CategoryEntity, CategoryModel>, Converter<CategoryModel, CategoryEntity> {
    override fun map(from: CategoryEntity) = CategoryModel(
        id = from.id,
        name = from.category,
        titleTranslations = translatableModelMapper.convert(from.translatableTitle),
        icon = from.icon
    )

    /**
     * Converting toward the entity fills gaps with fallbacks: a null id becomes "-1", a null name
     * becomes "Unknown" and a null icon becomes an empty string.
     */
    override fun convert(from: CategoryModel) = CategoryEntity(
        id = from.id ?: "-1",
        category = from.name ?: "Unknown",
        translatableTitle = translatableModelMapper.toTitleModel(from.titleTranslations),
        icon = from.icon ?: ""
    )

}
