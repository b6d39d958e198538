package work.connect.w.feature.role.customer.order.create.ui.view.widget.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import work.connect.w.core.base.view.theme.spacing

/**
 * One step of the create-order flow: the step's icon row, its title, then the step's own content
 * (a column, so the content can weight its parts against the button below them).
 */
@Composable
fun CreateOrderStageContent(
    modifier: Modifier,
    title: String,
    icon: @Composable () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The padding is chained after the caller's modifier, so it sits inside any size or background
    // the caller sets.
    Column(
        modifier = modifier.padding(horizontal = MaterialTheme.spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        icon()
        Spacer(modifier = Modifier.height(MaterialTheme.spacing.medium))
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6,
        )
        // The same medium gap as above the title, keeping the title centred between the icon row
        // and the content.
        Spacer(modifier = Modifier.height(MaterialTheme.spacing.medium))
        content()
    }
}

/** The same step layout, with the title as [titleText] and the icon row as [iconContent] (called with named arguments). */
@Composable
fun CreateOrderStageContent(
    titleText: String,
    modifier: Modifier,
    iconContent: @Composable () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) = CreateOrderStageContent(modifier = modifier, title = titleText, icon = iconContent, content = content)

/** The same step layout, with the icon row as [caption]. */
@Composable
fun CreateOrderStageContent(
    caption: @Composable () -> Unit,
    title: String,
    modifier: Modifier,
    content: @Composable ColumnScope.() -> Unit,
) = CreateOrderStageContent(modifier = modifier, title = title, icon = caption, content = content)

/** The same step layout, with the icon row as [titleIconRow]. */
@Composable
fun CreateOrderStageContent(
    titleIconRow: @Composable () -> Unit,
    modifier: Modifier,
    title: String,
    content: @Composable ColumnScope.() -> Unit,
) = CreateOrderStageContent(modifier = modifier, title = title, icon = titleIconRow, content = content)
