/*
 * Draws the same circular status badge as the icon variant. The border thickness comes from a
 * dimension resource, and a bottom gap lifts the disc within its slot.
 */
package work.connect.w.feature.common.common_ui.widget.user.status

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.foundation.border
import work.connect.w.R

@Composable
fun UserStatusIndicator(modifier: Modifier = Modifier) {
    // Padding comes before clip and background, so the bottom gap stays unpainted and outside the
    // circle. The disc is clipped, filled with surface and ringed in primary on the same circular
    // shape; changing this order would paint the gap.
    Box(
        modifier = modifier
            .padding(bottom = dimensionResource(id = R.dimen.user_online_status_icon_padding))
            .clip(CircleShape)
            .background(color = MaterialTheme.colors.surface)
            .size(size = dimensionResource(id = R.dimen.user_status_size))
            .border(
                border = BorderStroke(
                    width = dimensionResource(id = R.dimen.custom_status_border_thickness),
                    color = MaterialTheme.colors.primary
                ),
                shape = CircleShape,
            )
    )
}
