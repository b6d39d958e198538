/*
 * Draws a 53 dp tall rounded box whose outline colour shows the validation state of a related edit
 * field, with the currency sign text set at its right edge. The state is first turned into a
 * border colour, and then the box is padded, sized, clipped and outlined in that order.
 */
package work.connect.w.feature.role.customer.order.shared_info.ui.view.widgets.price

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import form.field.ValidationState
import form.field.ValidationState.EmptyState
import form.field.ValidationState.InvalidState
import form.field.ValidationState.ValidState
import work.connect.w.R

@Composable
fun CurrencySign(
    editFieldState: ValidationState,
    modifier: Modifier
) {
    // There is no else branch, so this expression compiles only while these three subtypes cover
    // every ValidationState; a new subtype would need its own colour here.
    val borderColor: Color = when (editFieldState) {
        is EmptyState -> ColorPalette.paletteColor13
        is ValidState -> ColorPalette.paletteColor15
        is InvalidState -> MaterialTheme.colors.error
    }
    // Padding comes before height, so the 53 dp applies inside the bottom spacing and the total
    // height is 53 dp plus half_small_spacing. Clip and border use the same corner radius, so the
    // outline follows the clipped corners.
    Box(
        modifier = modifier
            .padding(
                bottom = dimensionResource(id = R.dimen.half_small_spacing)
            )
            .height(53.dp)
            .clip(
                RoundedCornerShape(
                    dimensionResource(id = R.dimen.corner_radius)
                )
            )
            .border(
                width = 1.dp,
                color = borderColor,
                shape = RoundedCornerShape(
                    dimensionResource(id = R.dimen.corner_radius)
                )
            )
    ) {
        // CenterEnd puts the sign against the right edge, centred vertically within the 53 dp
        // height.
        Text(
            text = stringResource(id = R.string.sign_of_currency, ""),
            modifier = Modifier.align(Alignment.CenterEnd),
            color = MaterialTheme.colors.error,
            style = MaterialTheme.typography.body1
        )
    }
}
