/*
 * Draws one tappable card with no elevation that shows a single title. Its width comes from a
 * dimension resource, so each card in a column is the same width. Padding outside the card keeps
 * neighbouring cards apart, and padding inside keeps the title off the card's edges. A title
 * longer than one line is cut with an ellipsis.
 */
package work.connect.w.feature.common.main.home.ui.widget.most_viewed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import work.connect.w.R
import work.connect.w.core.base.view.theme.LocalSpacing

/**
 * The opt-in is needed because the Material Card overload that takes onClick is marked
 * experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MostViewedCard(
    title: String,
    onItemClick: () -> Unit,
) {
    val spacing = LocalSpacing.current

    // Width is set before padding in the chain, so the dimension is the whole slot and the visible
    // card is narrower by twice halfNormalSpacing on each axis.
    Card(
        onClick = { onItemClick() },
        modifier = Modifier
            .wrapContentHeight()
            .width(dimensionResource(id = R.dimen.most_viewed_card_width))
            .padding(
                horizontal = spacing.halfNormalSpacing,
                vertical = spacing.halfNormalSpacing
            ),
        elevation = 0.dp,
    ) {
        // fillMaxWidth together with TextAlign.Center centres the title across the card's fixed
        // width.
        Text(
            text = title,
            modifier = Modifier
                .padding(
                    horizontal = spacing.normalSpacing,
                    vertical = spacing.smallMediumSpacing
                )
                .fillMaxWidth(),
            color = MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.subtitle2,
        )
    }
}
