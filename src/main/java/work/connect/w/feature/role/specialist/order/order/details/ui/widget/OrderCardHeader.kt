/*
 * Shows the localized "about order" title as an h5 heading, aligned to the start and spaced from
 * the content above and below using the theme's spacing scale.
 */
package work.connect.w.feature.role.specialist.order.order.details.ui.widget

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import androidx.compose.material.MaterialTheme

@Composable
fun OrderCardHeader() {
    // The bottom padding is medium and the top padding is small, so the heading sits closer to
    // what follows than to what precedes it.
    Text(
        text = stringResource(R.string.about_order),
        modifier = Modifier.wrapContentHeight()
            .padding(top = MaterialTheme.spacing.small, bottom = MaterialTheme.spacing.medium),
        textAlign = TextAlign.Start,
        style = MaterialTheme.typography.h5
    )
}
