/*
 * Converts a CategoryEntity into a CategoryItem: id and category are copied unchanged, icon is
 * wrapped in ImageVO.Url, and the translatable title goes through the injected PhoneMapper.
 */
package categorymapping

import app.category2.CategoryEntity
import app.phone.PhoneMapper
import app.result2.Mapper
import category.CategoryItem
import work.connect.w.core.base.data.ImageVO

class CategoryItemMapper(private val translatableEntityMapper: PhoneMapper)
    : Mapper<CategoryEntity, CategoryItem> {

    override fun map(item: CategoryEntity) =
        CategoryItem(
            icon = ImageVO.Url(item.icon),
            id = item.id,
            category = item.category,
            translatableTitle = translatableEntityMapper.map(item.translatableTitle)
        )
}
