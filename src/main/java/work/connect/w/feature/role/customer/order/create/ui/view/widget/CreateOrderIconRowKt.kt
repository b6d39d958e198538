/*
 * Lays out a horizontal row with the round create-order icon in the middle and an optional
 * dotted-line image on each side. The three wrapper functions differ only in which sides get the
 * dotted-line drawable. A side without a painter still takes up space, so the icon keeps its
 * position in every variant.
 */
package work.connect.w.feature.role.customer.order.create.ui.view.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import app.theme.ColorPalette
import work.connect.w.R

@Composable
fun bothSidesCreateOrderIconRow(painter: Painter) =
    CreateOrderIconRow(
        middlePainter = painter,
        start = painterResource(id = R.drawable.ic_dotted_line),
        end = painterResource(id = R.drawable.ic_dotted_line)
    )

@Composable
fun endCreateOrderIconRow(painter: Painter) =
    CreateOrderIconRow(
        middlePainter = painter,
        end = painterResource(id = R.drawable.ic_dotted_line)
    )

@Composable
fun StartCreateOrderIconRow(painter: Painter) =
    CreateOrderIconRow(
        middlePainter = painter,
        start = painterResource(id = R.drawable.ic_dotted_line)
    )

@Composable
fun CreateOrderIconRow(
    middlePainter: Painter,
    start: Painter? = null,
    end: Painter? = null,
) =
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both side slots have the same weight of 2f, so they split the leftover width equally and
        // the icon stays centred.
        DottedLine(painter = start, modifier = Modifier.weight(2f))

        CreateOrderIcon(
            painter = middlePainter,
            borderColor = ColorPalette.paletteColor08,
            backgroundColor = ColorPalette.paletteColor07,
            modifier = Modifier.weight(0.5f)
        )

        DottedLine(painter = end, modifier = Modifier.weight(2f))
    }

@Composable
fun DottedLine(painter: Painter?, modifier: Modifier = Modifier) =
    painter?.let {
        // An empty contentDescription marks the line as decorative. The empty Box in the else
        // branch keeps the weighted width when there is no painter.
        Image(painter = it, contentDescription = "", modifier = modifier)
    } ?: Box(modifier = modifier) {}
