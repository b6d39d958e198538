/*
 * Two composables each show one string resource as text, one as body text in a fixed palette
 * colour and the other as a bold h4 heading. Neither takes a modifier, so the caller's layout
 * decides where they sit.
 */
package work.connect.w.feature.common.terms_of_service.widget

import androidx.annotation.StringRes
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.theme.ColorPalette

@Composable
fun TermsAndConditionsDescription(
    @StringRes description: Int
) {
    Text(
        text = stringResource(id = description),
        color = ColorPalette.paletteColor15,
        style = MaterialTheme.typography.body1
    )
}

@Composable
fun TermsAndConditionsItemTitle(
    @StringRes title: Int
) {
    // No colour is passed here, so the title uses the Text default rather than the description's
    // palette colour.
    Text(
        text = stringResource(id = title),
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.h4
    )
}
