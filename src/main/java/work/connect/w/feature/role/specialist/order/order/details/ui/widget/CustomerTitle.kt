/*
 * Draws the heading for the customer section: a horizontally padded column with the customer_info
 * string in button typography, then a 1dp divider in a palette color. It takes no parameters and
 * holds no state.
 */
package work.connect.w.feature.role.specialist.order.order.details.ui.widget

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.ColorPalette
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.toolbarAndContentDivider.ToolbarDivider
import androidx.compose.material.MaterialTheme

@Composable
fun CustomerTitle() {
    Column(
        modifier = Modifier.padding(horizontal = MaterialTheme.spacing.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.customer_info),
            modifier = Modifier.padding(bottom = MaterialTheme.spacing.large),
            style = MaterialTheme.typography.button
        )
        // The divider sits directly under the title, and the title's large bottom padding sets the
        // gap between them.
        ToolbarDivider(color = ColorPalette.paletteColor13, thickness = 1.dp)
    }
}
