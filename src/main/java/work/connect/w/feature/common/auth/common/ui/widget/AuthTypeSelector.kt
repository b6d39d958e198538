/*
 * Draws a full-width segmented control with one equal-width tab per AuthType on a rounded, tinted
 * strip. The caller owns the selection. The widget only reads currentAuthType and reports taps
 * through setAuthType, so nothing changes on screen until the caller passes a new value.
 */
package work.connect.w.feature.common.auth.common.ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import app.theme.ColorPalette
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.auth.common.ui.data.AuthType

/**
 * Two segments, e-mail and phone; the current one is highlighted and a tap on the other calls
 * setAuthType with it.
 */
@Composable
fun AuthTypeSelector(
    currentAuthType: AuthType,
    setAuthType: (AuthType) -> Unit,
) {
    // Padding comes after clip and background, so the strip's colour shows as a frame around the
    // tabs.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8))
            .background(ColorPalette.paletteColor11)
            .padding(MaterialTheme.spacing.extraSmall),
    ) {
        // Tabs follow the enum's declaration order, so e-mail sits on the left and phone on the
        // right; a new AuthType adds a tab.
        AuthType.values().forEach { authType ->
            val selected = authType == currentAuthType
            // weight(1f) splits the width evenly. Because clickable comes before padding, the
            // whole tab takes taps, and tapping the selected tab does nothing.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(8))
                    .background(if (selected) ColorPalette.paletteWhite else ColorPalette.paletteColor11)
                    .clickable { if (!selected) setAuthType(authType) }
                    .padding(vertical = MaterialTheme.spacing.small),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(
                        when (authType) {
                            // The when covers every AuthType, so a new constant needs its label
                            // here before the code compiles.
                            AuthType.ByEmail -> R.string.auth_type_by_email
                            AuthType.ByPhone -> R.string.auth_type_by_phone
                        }
                    ),
                    color = if (selected) ColorPalette.paletteColor09 else ColorPalette.paletteColor15,
                    style = MaterialTheme.typography.body2,
                )
            }
        }
    }
}
