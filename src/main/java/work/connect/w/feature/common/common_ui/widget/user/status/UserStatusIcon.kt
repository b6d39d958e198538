/*
 * Draws an empty circular status badge: a disc of the shared status size, filled with the surface
 * color and ringed by a 1 dp primary-colored border.
 */
package work.connect.w.feature.common.common_ui.widget.user.status

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.border
import work.connect.w.R

/**
 * The caller's modifier is applied before this chain, so any padding it sets sits outside the
 * circle. Because size stays within incoming constraints, a smaller size set by the caller shrinks
 * the disc below the dimension resource.
 */
@Composable
fun UserStatusIcon(modifier: Modifier = Modifier) {
    // Clip comes before background so the fill is painted as a circle; the ring is drawn on the
    // same circle.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .background(color = MaterialTheme.colors.surface)
            .size(size = dimensionResource(id = R.dimen.user_status_size))
            .border(
                border = BorderStroke(width = 1.dp, color = MaterialTheme.colors.primary),
                shape = CircleShape,
            )
    )
}
