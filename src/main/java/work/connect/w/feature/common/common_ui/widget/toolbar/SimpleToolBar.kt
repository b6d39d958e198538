/*
 * Draws a top toolbar in Compose. SimpleToolBar fills the center slot of ToolBarSkeleton with a
 * one-line title and passes its leading and trailing content to the start and end slots. The
 * skeleton is a full-width Box placed below the status bar, and it gives every slot the same
 * content color plus a Modifier that positions that slot.
 */
package work.connect.w.feature.common.common_ui.widget.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.statusBarsPadding
import work.connect.w.feature.common.common_ui.widget.toolbarAndContentDivider.ToolbarDivider

@Composable
fun SimpleToolBar(
    title: String,
    modifier: Modifier = Modifier,
    leadingContent: @Composable BoxScope.(Color, Modifier) -> Unit = { _, _ -> },
    trailingContent: @Composable BoxScope.(Color, Modifier) -> Unit = { _, _ -> },
    backgroundColor: Color = Color.Transparent,
    contentColor: Color = MaterialTheme.colors.primary,
    textStyle: TextStyle = MaterialTheme.typography.h6,
    showDivider: Boolean = false,
) {
    // Because the background is set before the skeleton's status bar padding, the color also fills
    // the area under the status bar.
    ToolBarSkeleton(
        modifier = modifier.background(backgroundColor),
        centerContent = { color, mod -> Text(
            text = title,
            modifier = mod.fillMaxWidth(),
            color = color,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = textStyle
        ) },
        startContent = leadingContent,
        endContent = trailingContent,
        contentColor = contentColor,
        showDivider = showDivider
    )
}

/**
 * A slot is only aligned if it applies the Modifier it receives; otherwise it falls back to the
 * Box's CenterStart alignment.
 */
@Composable
fun ToolBarSkeleton(
    modifier: Modifier = Modifier,
    centerContent: @Composable BoxScope.(Color, Modifier) -> Unit = { _, _ -> },
    startContent: @Composable BoxScope.(Color, Modifier) -> Unit = { _, _ -> },
    endContent: @Composable BoxScope.(Color, Modifier) -> Unit = { _, _ -> },
    contentColor: Color = MaterialTheme.colors.primary,
    showDivider: Boolean
) {
    // The height wraps the tallest slot, and the width always fills the parent.
    Box(
        modifier = modifier
            .statusBarsPadding()
            .wrapContentHeight()
            .fillMaxWidth(),
        contentAlignment = Alignment.CenterStart
    ) {
        // The centered slot keeps clear of the start and end slots
        centerContent(
            contentColor,
            Modifier
                .align(Alignment.Center)
                .padding(horizontal = 40.dp)
        )
        // The start and end slots are drawn after the title, so a slot wider than 40dp paints over
        // the title's edge.
        startContent(
            contentColor,
            Modifier.align(Alignment.CenterStart)
        )
        endContent(
            contentColor,
            Modifier.align(Alignment.CenterEnd)
        )
        // The divider sits at the bottom edge inside the status bar padding, overlapping whatever
        // slot content reaches that edge.
        if (showDivider) {
            ToolbarDivider(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
            )
        }
    }
}
