/*
 * Compose buttons that all render through one shared Material Button wrapper. ButtonWithText and
 * ButtonWithProgress pass the caller's colors, border, elevation, enabled flag and click handler
 * on to ButtonWithContent. That wrapper applies the theme's small shape and one color set for the
 * enabled and disabled states. ButtonWithText lays out a label with an optional icon, while
 * ButtonWithProgress swaps its label for a spinner whenever the caller's inProgress flag is true.
 * None of them hold state; the caller owns every flag and triggers recomposition.
 */
package work.connect.w.feature.common.common_ui.widget.button

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import work.connect.w.R

@Composable
fun ButtonWithText(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textAlign: TextAlign = TextAlign.Center,
    contentColor: Color = MaterialTheme.colors.onPrimary,
    backgroundColor: Color = MaterialTheme.colors.primary,
    border: BorderStroke? = null,
    @DrawableRes iconResId: Int? = null,
    contentDescription: String = "",
    elevation: ButtonElevation? = null,
    tint: Color = LocalContentColor.current.copy(LocalContentAlpha.current),
    onClick: () -> Unit,
) {
    // ButtonWithContent applies the same button_height dimension again, so the button ends up with
    // that one fixed height.
    ButtonWithContent(
        modifier = modifier
            .height(dimensionResource(id = R.dimen.button_height)),
        enabled = enabled,
        elevation = elevation,
        border = border,
        contentColor = contentColor,
        backgroundColor = backgroundColor,
        onClick = { onClick() }
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weights split the row: with an icon, the text gets 3/3.1 of the width and the icon
            // 0.1/3.1, so a 310dp row gives 300dp and 10dp. Without an icon, the text is the only
            // weighted child and takes the whole row.
            Text(
                text = text,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(3f),
                letterSpacing = 0.sp,
                textAlign = textAlign
            )

            // The icon is drawn only when a resource id is given. Its tint default is read from
            // LocalContentColor and LocalContentAlpha at the call site.
            iconResId?.let { resId ->
                Icon(
                    painterResource(resId),
                    contentDescription = contentDescription,
                    modifier = Modifier
                        .weight(.1f),
                    tint = tint
                )
            }
        }
    }
}

@Composable
fun ButtonWithProgress(
    text: String,
    inProgress: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textAlign: TextAlign = TextAlign.Center,
    contentColor: Color = MaterialTheme.colors.onPrimary,
    backgroundColor: Color = ColorPalette.paletteColor07,
    border: BorderStroke? = null,
    @DrawableRes iconResId: Int? = null,
    contentDescription: String = "",
    elevation: ButtonElevation? = null,
    onClick: () -> Unit
) {
    // While inProgress is true, clicks are ignored but the button stays enabled. It therefore
    // keeps its enabled colors instead of turning to the disabled white background.
    ButtonWithContent(
        modifier = modifier
            .height(dimensionResource(id = R.dimen.button_height)),
        enabled = enabled,
        elevation = elevation,
        border = border,
        contentColor = contentColor,
        backgroundColor = backgroundColor,
        onClick = { if (!inProgress) onClick() },
    ) {
        // The Box stacks the spinner and the label at the same centered spot. During a switch, one
        // fades out while the other fades in over it.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {


            // When inProgress flips from false to true, this spinner fades in as the label block
            // below fades out, and the reverse happens when it flips back.
            androidx.compose.animation.AnimatedVisibility(
                visible = inProgress,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                CircularProgressIndicator()
            }

            androidx.compose.animation.AnimatedVisibility(
                visible = !inProgress,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // The text fills the full width so its alignment is measured across the whole
                // button. The icon is drawn over the text's right end rather than taking space
                // from it.
                Box(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = text,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = textAlign
                )


                iconResId?.let { resId ->
                    Icon(
                        painterResource(resId),
                        contentDescription = contentDescription,
                        modifier = Modifier.align(Alignment.CenterEnd)
                    )
                }
                }
            }
        }
    }
}

/**
 * Shared base for the buttons above. Any RowScope content can be placed inside the themed Button,
 * and the disabled background can be overridden here.
 */
@Composable
fun ButtonWithContent(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentColor: Color = MaterialTheme.colors.onPrimary,
    backgroundColor: Color = ColorPalette.paletteColor07,
    border: BorderStroke? = null,
    elevation: ButtonElevation? = null,
    disabledBackgroundColor: Color = ColorPalette.paletteWhite,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    // buttonColors picks the enabled or disabled pair from the enabled flag. Disabled content
    // always uses the theme's onSurface color, whatever contentColor was passed.
    Button(
        onClick = { onClick() },
        modifier = modifier
            .height(dimensionResource(id = R.dimen.button_height)),
        enabled = enabled,
        elevation = elevation,
        shape = MaterialTheme.shapes.small,
        border = border,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            disabledBackgroundColor = disabledBackgroundColor,
            disabledContentColor = MaterialTheme.colors.onSurface
        ),
        content = content
    )
}
