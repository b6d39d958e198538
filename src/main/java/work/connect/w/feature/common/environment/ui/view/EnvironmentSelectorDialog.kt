package work.connect.w.feature.common.environment.ui.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import environment2.Environment
import work.connect.w.core.base.view.theme.spacing

@Composable
fun EnvironmentSelectorDialog(onDismissRequest: () -> Unit) {
    Dialog(
        onDismissRequest = onDismissRequest,
    ) {
        // The card is currently empty, so the dialog shows only padding until it is given content.
        Card(
            modifier =
                Modifier
                    .padding(MaterialTheme.spacing.medium)
                    .fillMaxWidth(),
        ) {
        }
    }
}

@Composable
fun EnvironmentItem(
    item: Environment,
    onClick: (Environment) -> Unit,
) {
    // The whole row and the radio button both call onClick with the same item, so tapping the
    // label or the button has the same effect.
    Row(
        modifier =
            Modifier
                .padding(MaterialTheme.spacing.small)
                .clickable { onClick(item) },
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(
            selected = item.selected,
            onClick = { onClick(item) },
            colors =
                RadioButtonDefaults.colors(
                    selectedColor = MaterialTheme.colors.primary,
                ),
        )
        // Limited to a single line so a long name cannot make the row taller than the others.
        Text(
            text = item.name,
            modifier = Modifier.weight(2f),
            maxLines = 1,
            style = MaterialTheme.typography.h6,
        )
    }
}

@Composable
fun EnvironmentList(
    items: List<Environment>,
    onItemClick: (Environment) -> Unit,
) {
    LazyColumn {
        // Keys come from each item's name, so names must be unique within the list; a duplicate
        // name makes LazyColumn throw. Stable keys keep each row's state attached to its item when the
        // list is reordered.
        items(
            items.size,
            key = { items[it].name },
        ) {
            EnvironmentItem(item = items[it], onClick = onItemClick)
        }
    }
}
