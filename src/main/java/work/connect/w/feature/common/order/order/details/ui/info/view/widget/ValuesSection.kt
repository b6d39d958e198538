/*
 * Shows one full-width row pairing an optional string-resource title with a value, with a dotted
 * divider underneath by default. The title and value Texts share the row's width, and the value's
 * alignment depends on whether a title is present.
 */
package work.connect.w.feature.common.order.order.details.ui.info.view.widget

import androidx.compose.material.MaterialTheme

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.stringResource as stringRes
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.dotted_divider.DottedDivider

/**
 * The title is a string resource id passed to stringResource; when it is null, only the value is
 * drawn.
 */
@Composable
fun ValuesSection(
    title: Int? = null,
    value: String,
    divider: Boolean = true,
) {
    Column(
        Modifier.fillMaxWidth()
    ) {
        Row(Modifier.fillMaxWidth()) {
            title?.let {
                // Both Texts use weight 1f, so the row is split evenly; a 360dp row gives each
                // 180dp. Without a title, the value is the only weighted child and fills the whole
                // row.
                Text(
                    text = stringRes(title),
                    style = MaterialTheme.typography.body1,
                    modifier = Modifier
                        .padding(vertical = MaterialTheme.spacing.medium)
                        .wrapContentHeight()
                        .weight(1f),
                    textAlign = TextAlign.Start,
                )
            }

            // The value is pushed to the end when a title precedes it
            Text(
                text = value,
                style = MaterialTheme.typography.body1,
                modifier = Modifier
                    .padding(vertical = MaterialTheme.spacing.medium)
                    .wrapContentHeight()
                    .weight(1f),
                textAlign = if (title != null) TextAlign.End else TextAlign.Start,
            )
        }

        // The divider is drawn by default, and callers pass false to leave it out, for example
        // under the last row.
        if (divider) {
            DottedDivider()
        }
    }
}
