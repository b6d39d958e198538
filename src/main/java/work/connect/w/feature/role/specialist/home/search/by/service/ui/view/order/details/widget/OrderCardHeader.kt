/*
 * Renders an order's name as a start-aligned heading, inserting it into a formatted string
 * resource and spacing it with theme padding that is larger above than below.
 */
package work.connect.w.feature.role.specialist.home.search.by.service.ui.view.order.details.widget

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing

@Composable
internal fun OrderCardHeader(orderName: String) {
    // The name is the format argument of order_name_title, so the resource's placeholder decides
    // where it appears, and wrapContentWidth keeps the text only as wide as its content.
    Text(
        text = stringResource(id = R.string.order_name_title, orderName),
        modifier = Modifier
            .wrapContentWidth()
            .padding(
                top = MaterialTheme.spacing.medium,
                bottom = MaterialTheme.spacing.small,
            ),
        textAlign = TextAlign.Start,
        style = MaterialTheme.typography.h4,
    )
}
