package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.view.screens.feedback

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import work.connect.w.feature.common.common_ui.widget.empty.state.EmptyListPlaceHolder
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import highlight.highlightedSpanStyles
import support.model.FeedbackInfo
import support.model.User as FeedbackUser
import app.theme.ColorPalette
import work.connect.w.R
import work.connect.w.core.base.view.theme.LocalSpacing
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.image.Image as CommonImage

// List item shown when there are no feedbacks.
private val emptyStateItem: @Composable LazyItemScope.() -> Unit = {
    EmptyListPlaceHolder()
}

@Composable
fun FeedbackItem(feedback: FeedbackInfo) = with(feedback) {
    // Formatted once so the same string is both the displayed text and the text that
    // highlightedSpanStyles searches, keeping the span ranges aligned with what is drawn.
    val totalFeedbacks = stringResource(R.string.order_name, order)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.medium)
            .background(MaterialTheme.colors.surface)
            .padding(LocalSpacing.current.normalSpacing),
        verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.normalSpacing)
    ) {
        ItemHeader(feedback)
        Text(
            text = text,
            style = MaterialTheme.typography.subtitle2
        )
        // The order text is built from the order_name resource, and the part matching order is
        // colored with the primary color, e.g. the order's name inside a longer caption.
        Text(
            text = AnnotatedString(
                text = totalFeedbacks,
                spanStyles = highlightedSpanStyles(
                    highlight = order,
                    text = totalFeedbacks,
                    color = MaterialTheme.colors.primary
                )
            ),
            color = ColorPalette.paletteColor15,
            style = MaterialTheme.typography.subtitle2
        )
    }
}

@Composable
fun Feedbacks(user: FeedbackUser) {
    // Kept across recompositions so the scroll position survives data updates.
    val listState = rememberLazyListState()

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(
            start = MaterialTheme.spacing.normalSpacing,
            top = dimensionResource(R.dimen.height_of_expandable_header) + MaterialTheme.spacing.normalSpacing,
            end = MaterialTheme.spacing.normalSpacing,
            bottom = MaterialTheme.spacing.normalSpacing
        ),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.normalSpacing)
    ) {
        item {
            ListTitle(count = user.feedbacks.size)
        }

        // An empty list still shows the title with a count of 0, followed by a single empty-state
        // row instead of no rows at all.
        if (user.feedbacks.isEmpty()) {
            item { emptyStateItem() }
        } else {
            // Items are keyed by position only, so inserting or removing feedback shifts the state
            // of later rows to their new indices.
            items(user.feedbacks.size) { index ->
                FeedbackItem(feedback = user.feedbacks[index])
            }
        }
    }
}

@Composable
fun ItemHeader(feedback: FeedbackInfo) = with(feedback) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.halfNormalSpacing)
    ) {
        // Clipped to a circle after sizing, so the avatar is cropped to the fixed avatar_size
        // square first.
        CommonImage(
            imageVO = reporter.avatar,
            modifier = Modifier
                .size(dimensionResource(R.dimen.avatar_size))
                .clip(CircleShape)
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.smallSpacing)
        ) {
            // Reporter name on the left, date on the right
            Box(modifier = Modifier.fillMaxWidth()) {
                // Name and date share one full-width Box, pinned to opposite top corners; a long
                // name can run under the date, since neither Text limits its width.
                Text(
                    text = reporter.fullName,
                    modifier = Modifier.align(Alignment.TopStart),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.subtitle1
                )
                Text(
                    text = createdAt.orEmpty(),
                    modifier = Modifier.align(Alignment.TopEnd),
                    color = ColorPalette.paletteColor15,
                    style = MaterialTheme.typography.subtitle2
                )
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.smallSpacing)
            ) {
                // Draws one star per point of assessment; an assessment of 0 or below gives an empty range, so
                // no stars appear and nothing fails.
                for (i in 1..assessment) {
                    Image(
                        painter = painterResource(R.drawable.ic_estimate_star),
                        contentDescription = stringResource(R.string.estimated_star),
                        alignment = Alignment.Center
                    )
                }
            }
        }
    }
}

@Composable
fun ListTitle(count: Int) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.smallSpacing)
    ) {
        Text(
            text = stringResource(R.string.feedbacks),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.h3
        )
        // The count is passed as the format argument, so the resource must take one integer
        // placeholder.
        Text(
            text = stringResource(R.string.count_of_feedbacks, count),
            color = ColorPalette.paletteColor15,
            style = MaterialTheme.typography.h3
        )
    }
}
