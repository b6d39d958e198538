/*
 * An IconButton gives the back-arrow drawable the standard touch target and calls onClick on tap.
 * The tint defaults to the theme's onSurface colour.
 */
package work.connect.w.feature.common.common_ui.widget

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import work.connect.w.R

/**
 * The toolbar's back arrow, drawn in tint; a tap calls onClick.
 */
@Composable
fun BackButton(
    modifier: Modifier = Modifier,
    tint: Color = MaterialTheme.colors.onSurface,
    onClick: () -> Unit,
) {
    IconButton(modifier = modifier, onClick = onClick) {
        // With a null contentDescription, accessibility services get no label for the arrow.
        Icon(
            painter = painterResource(R.drawable.ic_arrow_back_24px),
            contentDescription = null,
            tint = tint,
        )
    }
}
