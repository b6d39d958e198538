/*
 * Renders the home screen's category section: a header row with the section title and an
 * all-categories button, above a horizontally scrolling row of category columns. Categories stacks
 * the header and the list on one background color. The header reports taps through
 * onAllCategoriesClick. The list takes item.items, a list of lists, and turns each inner list into
 * one column. Taps on a card come back from CategoriesItem as a CategoryItem and are reduced to
 * its id before reaching onCategoryClick.
 */
package work.connect.w.feature.common.main.home.ui.widget.categories

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import category.CategoryItem
import home.CategorySection
import work.connect.w.R
import work.connect.w.core.base.view.theme.LocalSpacing
import app.theme.ColorPalette

@Composable
fun Categories(
    item: CategorySection,
    onAllCategoriesClick: () -> Unit,
    onCategoryClick: (id: String) -> Unit
) {
    Column(
        modifier = Modifier
            .background(ColorPalette.paletteColor11),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CategoriesHeaderContent(item, onAllCategoriesClick)
        CategoriesList(item.items, onCategoryClick)
    }
}

@Composable
fun CategoriesHeaderContent(
    item: CategorySection,
    onAllCategoriesClick: () -> Unit
) {
    // Horizontal padding insets the title and button from the screen edges; the top padding only
    // separates this section from what is above it, and no padding is added below.
    Row(
        modifier = Modifier
            .background(ColorPalette.paletteColor11)
            .fillMaxWidth()
            .padding(horizontal = LocalSpacing.current.medium)
            .padding(top = LocalSpacing.current.large),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Text(
            modifier = Modifier
                .wrapContentWidth(),
            text = stringResource(id = item.title),
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.h6
        )

        // As the only weighted child, this spacer takes all width left after the title and the
        // fixed-size button, pushing the button to the end; the 0.6 value would only matter next
        // to other weights.
        Spacer(modifier = Modifier.weight(0.6f, true))


        // Size, background and click handling are set here, so ShowAllCategoriesButton only
        // centers its label; clickable comes last, so the tap area matches the sized, rounded box.
        ShowAllCategoriesButton(
            modifier = Modifier
                .width(dimensionResource(id = R.dimen.all_button_width))
                .height(dimensionResource(R.dimen.all_button_height))
                .background(
                    color = ColorPalette.paletteColor07,
                    shape = RoundedCornerShape(4)
                )
                .clickable {
                    onAllCategoriesClick()
                }
        )

    }
}

@Composable
fun CategoriesList(items: List<List<CategoryItem>>, onCategoryClick: (id: String) -> Unit) {
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = LocalSpacing.current.small),
        contentPadding = PaddingValues(horizontal = LocalSpacing.current.small)
    ) {
        // Items are laid out by index, and each index selects one inner list that becomes one
        // vertical column: two inner lists of three items give two columns of three cards.
        items(items.size) {
            val item = items[it]
            // Inside this lambda, it is the tapped CategoryItem, not the outer index, and only its
            // id is forwarded.
            CategoriesItem(item) { onCategoryClick(it.id) }
        }
    }
}

@Composable
fun ShowAllCategoriesButton(
    modifier: Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(id = R.string.all_categories),
            color = MaterialTheme.colors.primary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
    }
}
