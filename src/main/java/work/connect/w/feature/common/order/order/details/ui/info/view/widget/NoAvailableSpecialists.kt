/*
 * Draws a fixed notice card saying no specialist is available, with a sand-clock image centred
 * above a centred description. It takes no parameters, so its content comes only from resources.
 * Colours come from ColorPalette, and gaps come from the theme's spacing values.
 */
package work.connect.w.feature.common.order.order.details.ui.info.view.widget

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.theme.ColorPalette

import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing

@Composable
fun NoAvailableSpecialist() {
    // Zero elevation plus a 1dp border gives the card an outlined look with no shadow.
    Card(
        shape = MaterialTheme.shapes.medium,
        elevation = 0.dp,
        border = BorderStroke(
            width = 1.dp,
            color = ColorPalette.paletteColor13
        )
    ) {
        // The column fills the card's full width, so centring the children places them in the
        // middle of the card, while its height only wraps the image and text.
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The spacing is read once and shared by the image and text paddings below.
            val spacing = MaterialTheme.spacing
            Image(
                painter = painterResource(R.drawable.ic_sand_clock),
                contentDescription = stringResource(R.string.sand_clock),
                modifier = Modifier.padding(top = spacing.medium)
            )
            // The image's top padding and this text's bottom padding give the card its inner
            // margins. TextAlign.Center also centres wrapped lines, which the column's alignment
            // alone would not do.
            Text(
                text = stringResource(R.string.no_available_specialist_description),
                color = ColorPalette.paletteColor15,
                modifier = Modifier.padding(
                    top = spacing.small,
                    bottom = spacing.large
                ),
                style = MaterialTheme.typography.subtitle2,
                textAlign = TextAlign.Center
            )
        }
    }
}
