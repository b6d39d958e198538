/*
 * Maps a list of CategoryEntity values to CategoryItem values by handing the list and
 * CategoryItemMapper to mapAll.
 */
package categorymapping

import app.category2.CategoryEntity
import app.result2.Mapper
import category.CategoryItem
import mapping.mapAll

class CategoryListMapper(private val categoryMapper: CategoryItemMapper): Mapper<List<CategoryEntity>, List<CategoryItem>> {
    override fun map(item: List<CategoryEntity>) =
        item.mapAll(categoryMapper)
}
