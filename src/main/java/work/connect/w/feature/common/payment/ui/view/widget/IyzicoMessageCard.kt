/*
 * Shows a message string inside a full-width card, with large theme padding and the h4 text style;
 * the text is displayed exactly as passed, so any formatting or localization must happen before
 * the call.
 */
package work.connect.w.feature.common.payment.ui.view.widget

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import work.connect.w.core.base.view.theme.spacing

@Composable
fun IyzicoMessageCard(message: String) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = message,
            modifier = Modifier.padding(MaterialTheme.spacing.large),
            style = MaterialTheme.typography.h4
        )
    }
}
