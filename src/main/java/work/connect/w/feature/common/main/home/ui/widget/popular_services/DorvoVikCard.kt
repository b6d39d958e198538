/*
 * Renders one tappable popular-service tile with no state of its own. A fixed-size elevated card
 * is filled by a cropped image, a gradient is drawn over the image, and the title is placed on
 * top. Taps go straight to onItemClick.
 */
package work.connect.w.feature.common.main.home.ui.widget.popular_services

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.popular.DorvoVik as PopularService
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.image.Image

/**
 * Only the image is read from item. The visible label comes from title, so the caller keeps the
 * two in step.
 */
@Composable
fun DorvoVikCard(
    item: PopularService,
    title: String,
    onItemClick: () -> Unit,
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The clip uses the card's own shape and comes before clickable, so the press ripple stays
        // inside the rounded corners.
        Card(
            modifier = Modifier
                .height(dimensionResource(R.dimen.popular_services_card_height))
                .width(dimensionResource(R.dimen.popular_services_card_width))
                .clip(shape = MaterialTheme.shapes.small)
                .clickable(onClick = { onItemClick() }),
            shape = MaterialTheme.shapes.small,
            elevation = 4.dp,
        ) {
            // The Card stacks its children, so the Image fills the card and the Text below is
            // drawn over it.
            Image(
                imageVO = item.image,
                modifier = Modifier
                    .fillMaxSize()
                    .drawWithCache {
                        // Dark-to-transparent gradient from the top, multiplied over the image
                        val gradient = Brush.linearGradient(
                            colors = listOf(Color(0x8A000000), Color.Transparent),
                            start = Offset(0f, 0f),
                            end = Offset(0f, Float.POSITIVE_INFINITY),
                        )
                        // drawWithCache reuses the brush until the size changes. The infinite end
                        // offset resolves to the full height, so the gradient spans the image from
                        // top to bottom.
                        onDrawWithContent {
                            drawContent()
                            // The rect must follow drawContent, because if it were drawn first the
                            // image would cover it. Multiply only darkens the pixels beneath.
                            drawRect(gradient, blendMode = BlendMode.Multiply)
                        }
                    },
                contentDescription = stringResource(R.string.popular_services),
                contentScale = ContentScale.Crop,
            )

            // No alignment is set, so the title sits at the card's top-start, over the darkest
            // part of the gradient.
            Text(
                text = title,
                modifier = Modifier
                    .padding(
                        horizontal = MaterialTheme.spacing.small,
                        vertical = MaterialTheme.spacing.medium,
                    ),
                color = MaterialTheme.colors.onPrimary,
                style = MaterialTheme.typography.subtitle1,
            )
        }
    }
}
