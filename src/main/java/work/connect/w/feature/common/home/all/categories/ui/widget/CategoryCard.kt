/*
 * Renders a clickable, flat card for one category, showing its icon followed by its translated
 * title. The icon's source is unwrapped from the category and handed to LoadableIconImage, which
 * loads and draws it. The card keeps no state and passes clicks straight to the caller's callback.
 */
package work.connect.w.feature.common.home.all.categories.ui.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import category.CategoryItem
import work.connect.w.core.base.data.ImageVO
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.locale.ui.translate

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun CategoryCard(
    category: CategoryItem,
    modifier: Modifier = Modifier,
    onCategoryClicked: () -> Unit,
) {
    Card(
        onClick = onCategoryClicked,
        modifier = modifier,
        shape = MaterialTheme.shapes.large,
        elevation = 0.dp,
    ) {
        Row(
            modifier = Modifier
                .padding(MaterialTheme.spacing.medium)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The when must cover every ImageVO case because it yields a value; each branch passes
            // the raw path, resource id or URL on as loader data.
            val image = when (val icon = category.icon) {
                is ImageVO.File -> icon.path
                is ImageVO.Resource -> icon.resourceId
                is ImageVO.Url -> icon.url
            }

            // The icon has a fixed 35 dp size, so cards keep the same height whatever image is
            // loaded.
            LoadableIconImage(
                image = image,
                modifier = Modifier.size(35.dp),
            )

            // With maxLines = 1, longer titles are clipped and the row stays one line tall;
            // fillMaxWidth lets the text take the space left after the icon and gap.
            Text(
                text = category.translatableTitle.translate(),
                modifier = Modifier.fillMaxWidth(),
                maxLines = 1,
                style = MaterialTheme.typography.subtitle1,
            )
        }
    }
}
