/*
 * Renders a Material button whose content is a full-width title, an optional second line of
 * smaller text, and an optional icon pinned to the bottom-left corner. Caller colours apply while
 * enabled; when disabled, the background and content switch to fixed palette and theme colours
 * whatever the arguments.
 */
package work.connect.w.feature.common.common_ui.widget.button

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette

@Composable
fun ButtonWithSubtitle(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textAlign: TextAlign = TextAlign.Start,
    contentColor: Color = MaterialTheme.colors.onSurface,
    backgroundColor: Color = MaterialTheme.colors.onPrimary,
    border: BorderStroke? = null,
    @DrawableRes iconRes: Int? = null,
    subtitle: String = "",
    elevation: ButtonElevation? = null,
    subtitleText: String = "",
    onClick: () -> Unit
) {
    // The shape always comes from the theme's medium shape, while elevation and border are passed
    // through exactly as the caller gives them.
    Button(
        onClick = { onClick() },
        modifier = modifier,
        enabled = enabled,
        elevation = elevation,
        border = border,
        shape = MaterialTheme.shapes.medium,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            disabledBackgroundColor = ColorPalette.paletteColor13,
            disabledContentColor = MaterialTheme.colors.onSecondary,
        )
    ) {
        // The Box lets the icon overlay the text column instead of taking its own space, and the
        // column sits at the top centre.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopCenter
        ) {

            Column(
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The title fills the width so that textAlign has room to take effect; with the
                // default Start it hugs the left edge.
                Text(text = text, modifier = Modifier.fillMaxWidth(), textAlign = textAlign)

                // With the default empty subtitleText no second line is added, so the column holds
                // only the title and the 2dp spacing goes unused.
                if (subtitleText.isNotEmpty()) {
                    Text(text = subtitleText, color = ColorPalette.paletteColor15, style = MaterialTheme.typography.h6)
                }
            }

            iconRes?.let {
                Icon(
                    painter = painterResource(id = it),
                    contentDescription = subtitle,
                    modifier = Modifier.align(Alignment.BottomStart)
                )
            }
        }
    }
}
