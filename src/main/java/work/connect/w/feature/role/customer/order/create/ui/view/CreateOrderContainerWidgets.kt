package work.connect.w.feature.role.customer.order.create.ui.view

import android.icu.util.Calendar
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.result.Outcome
import result.state.MessageState
import work.connect.w.feature.common.common_ui.widget.error.ErrorDialogWindow

/**
 * The create-order screen's state switch: [onContent] while the order is being filled in (idle),
 * [onLoad] once it is created, [onErrorContent] when creating it failed.
 */
@Composable
internal fun <T : Any> AnimatedViewStateContent(
    state: Outcome<T>,
    modifier: Modifier,
    onErrorContent: @Composable (MessageState) -> Unit,
    onContent: @Composable () -> Unit,
    onLoad: @Composable (T) -> Unit,
) = work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateContent(
    viewState = state,
    modifier = modifier,
    errorContent = onErrorContent,
    idleContent = onContent,
    content = onLoad,
)

/** The error screen whose button runs [onRetry]. */
@Composable
internal fun ErrorScreen(throwable: MessageState, onRetry: () -> Unit) =
    work.connect.w.feature.common.common_ui.widget.error.ErrorScreen(errorInfo = throwable, onBackClickListener = onRetry)

/** The date picker between [startDate] and [endDate]; the picked day comes as dd.MM.yyyy. */
@Composable
internal fun DatePicker(startDate: Calendar, endDate: Calendar, onDateSelected: (String) -> Unit) =
    work.connect.w.feature.common.common_ui.widget.DatePicker(
        minDate = startDate,
        maxDate = endDate,
        onDateChanged = onDateSelected,
    )

/** An error dialog with [title] as its message. */
@Composable
internal fun ErrorDialog(title: String, onDismissClick: () -> Unit) =
    ErrorDialogWindow(title = title, onDismissClick = onDismissClick)

/** The "image is too large" dialog. */
@Composable
internal fun ImageIsToLargeDialog(onClosePressed: () -> Unit) =
    work.connect.w.feature.common.common_ui.widget.image.ImageIsToLargeDialog(onCloseDialog = onClosePressed)

/** The toolbar with [navigationIcon] at its start. */
@Composable
internal fun SimpleToolBar(
    title: String,
    navigationIcon: @Composable BoxScope.(Color, Modifier) -> Unit,
    backgroundColor: Color,
    contentColor: Color,
    titleStyle: TextStyle,
) = work.connect.w.feature.common.common_ui.widget.toolbar.SimpleToolBar(
    title = title,
    leadingContent = navigationIcon,
    backgroundColor = backgroundColor,
    contentColor = contentColor,
    textStyle = titleStyle,
)
