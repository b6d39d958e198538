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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import environment.EnvironmentViewModelFactory
import org.koin.compose.koinInject
import work.connect.w.feature.common.common_ui.widget.AnimatedLoader
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateContent

@Composable
fun EnvironmentSelectorDialog(onDismissRequest: () -> Unit) {
    Dialog(
        onDismissRequest = onDismissRequest,
    ) {
        // The card holds the environment list (EnvironmentSelectorContent).
        Card(
            modifier =
                Modifier
                    .padding(MaterialTheme.spacing.medium)
                    .fillMaxWidth(),
        ) {
            EnvironmentSelectorContent()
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

/**
 * The selector's content (what the dialog's card shows, as the compiled dialog had it): the environment list bound to
 * the selector view model, with a loader while the list loads; a tap stores the environment and switches to it.
 */
@Composable
internal fun EnvironmentSelectorContent() {
    val factory: EnvironmentViewModelFactory = koinInject()
    val viewModel = viewModel<EnvironmentSelectorViewModel>(factory = factory)
    val state by viewModel.state.collectAsState()

    AnimatedViewStateContent(
        state,
        modifier = Modifier.fillMaxWidth().heightIn(min = 100.dp, max = 350.dp),
        loadingContent = { isLoading -> AnimatedLoader(isLoading, modifier = Modifier.fillMaxWidth().heightIn(min = 100.dp, max = 350.dp)) },
        content = { environments -> EnvironmentList(environments, onItemClick = { viewModel.selectEnv(it) }) },
    )
}
