/*
 * Shows a centered message that the customer has no orders, with a button below it that calls
 * onCreateNewOrder. The caller's modifier is extended with top padding and full width.
 */
package work.connect.w.feature.common.chats.chat.ui.view.select_order

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText

@Composable
fun CustomerHasNotOrdersDialog(
    modifier: Modifier,
    onCreateNewOrder: () -> Unit
) {
    val spacing = MaterialTheme.spacing

    // The caller's modifier is applied first, so its settings come before the added top padding
    // and fillMaxWidth. spacedBy puts the medium gap only between the text and the button, not
    // above or below them.
    Column(
        modifier = modifier
            .padding(top = spacing.large)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // horizontalAlignment only centers the Text box in the column, so TextAlign.Center is also
        // needed to center each line when a long message wraps.
        Text(
            text = stringResource(R.string.customer_has_not_orders),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h4
        )

        ButtonWithText(
            text = stringResource(R.string.create_new_order),
            onClick = { onCreateNewOrder() })
    }
}
