/*
 * Draws one column of the category list: every CategoryItem in the given list becomes a
 * CategoryCard, stacked top to bottom in list order, and an empty list yields an empty column.
 */
package work.connect.w.feature.common.main.home.ui.widget.categories

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import category.CategoryItem
import work.connect.w.R
import work.connect.w.core.base.view.theme.LocalSpacing
import work.connect.w.feature.common.home.all.categories.ui.widget.CategoryCard

@Composable
fun CategoriesItem(
    items: List<CategoryItem>,
    onCategoryClicked: (item: CategoryItem) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        items.forEach {
            // Padding follows width in the chain, so it is taken out of the fixed card width
            // rather than added to it.
            CategoryCard(
                it,
                Modifier
                    .width(dimensionResource(id = R.dimen.categories_button_width))
                    .wrapContentHeight()
                    .padding(LocalSpacing.current.small)
            ) {
                // The whole CategoryItem is handed back; the caller decides which of its fields to
                // use.
                onCategoryClicked(it)
            }
        }
    }
}
