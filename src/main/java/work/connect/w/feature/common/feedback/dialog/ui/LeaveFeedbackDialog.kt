/*
 * Builds the feedback dialog screen in Compose. LeaveFeedbackDialog gets a FeedbackDialogViewModel
 * from Koin for the given task id, watches its view state and switches between the input form, an
 * error dialog and a success outcome. FeedbackDialog wraps the form in a Dialog with a close
 * button. DialogContent lays out the highlighted title, a five-star RatingBar, the validated
 * FeedBackField and the send button. The form pieces take only StateFlows and callbacks, so the
 * rating, field validation and button availability are kept in the view model and flow back down
 * as state.
 */
package work.connect.w.feature.common.feedback.dialog.ui

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import modifiers.dialogSurface
import kotlinx.coroutines.flow.StateFlow
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import highlight.buildHighlightedString
import form.field.ValidationState
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.core.base.view.widget.FieldState
import work.connect.w.core.base.view.widget.ValidationFieldWidget
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import work.connect.w.feature.common.common_ui.widget.error.ErrorDialog
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateContent

@Composable
fun LeaveFeedbackDialog(
    visibleState: MutableState<Boolean>? = null,
    specialistFullName: String,
    taskId: String,
    titleRes: Int,
    onDismiss: () -> Unit = {},
    onCloseDialog: () -> Unit,
) {
    // The taskId reaches the view model's constructor through Koin's parametersOf, so the same
    // dialog code serves any task.
    val feedbackViewModel: FeedbackDialogViewModel = koinViewModel(parameters = { parametersOf(taskId) })
    // collectAsState recomposes this function on every emission of viewState, and
    // AnimatedViewStateContent picks its branch from the current value.
    val feedbackViewState by feedbackViewModel.viewState.collectAsState()
    // The success branch shows a toast, calls onDismiss, resets the view state to default and then
    // calls onCloseDialog. Because the state goes back to default, the dialog starts from the idle
    // form the next time it is opened.
    AnimatedViewStateContent(
        feedbackViewState,
        errorContent = { errorInfo ->
            val showDialog = remember { mutableStateOf(true) }
            if (showDialog.value) {
                // showDialog is remembered inside the error branch so a dismiss hides the
                // ErrorDialog at once. Resetting the view model afterwards takes the state out of
                // the error case.
                ErrorDialog(
                    error = errorInfo,
                    onDismissClick = {
                        showDialog.value = false
                        onCloseDialog()
                        feedbackViewModel.updateViewStateToDefault()
                    },
                )
            }
        },
        idleContent = {
            FeedbackDialog(visibleState, specialistFullName, feedbackViewModel, titleRes)
        },
        // Shown once the feedback has been sent
        content = { _ ->
            Toast.makeText(LocalContext.current, stringResource(R.string.feedback_was_send), Toast.LENGTH_SHORT).show()
            onDismiss()
            feedbackViewModel.updateViewStateToDefault()
            onCloseDialog()
        },
    )
}

@Composable
internal fun FeedbackDialog(
    visibleState: MutableState<Boolean>?,
    specialistFullName: String,
    feedbackViewModel: FeedbackDialogViewModel,
    titleRes: Int,
) {
    // The empty onDismissRequest means back presses and taps outside do not close the dialog. Only
    // the close button does, by setting visibleState to false, and the caller decides to stop
    // showing the dialog. When visibleState is null the button changes nothing.
    Dialog(onDismissRequest = {}) {
        Box(
            modifier = MaterialTheme.dialogSurface(
                Modifier
                    .clip(MaterialTheme.shapes.medium)
                    .fillMaxWidth()
            ).padding(MaterialTheme.spacing.medium)
        ) {
            // The button shares the Box with the content at TopEnd. The large top padding in
            // DialogContent keeps the title below it.
            IconButton(
                onClick = { visibleState?.value = false },
                modifier = Modifier
                    .size(dimensionResource(R.dimen.ic_close_size))
                    .align(Alignment.TopEnd)
            ) {
                Icon(Icons.Default.Close, contentDescription = null)
            }
            // Star taps write straight into mutableSelectedOption, while text edits and sending go
            // through view model methods.
            DialogContent(
                specialistFullName = specialistFullName,
                modifier = Modifier.align(Alignment.Center),
                sendFeedbackButtonState = feedbackViewModel.sendFeedbackButtonIsAvailable,
                ratingState = feedbackViewModel.selectedOption,
                setRating = { value -> feedbackViewModel.mutableSelectedOption.value = value },
                feedbackFieldState = feedbackViewModel.feedbackFieldFlow,
                onFeedbackFieldChanged = feedbackViewModel::onFeedbackFieldChanged,
                onButtonClick = feedbackViewModel::createFeedback,
                titleRes = titleRes,
            )
        }
    }
}

/**
 * Stateless apart from collecting the given flows, so it can be driven by any source of these
 * StateFlows and callbacks.
 */
@Composable
fun DialogContent(
    specialistFullName: String,
    modifier: Modifier,
    sendFeedbackButtonState: StateFlow<Boolean>,
    ratingState: StateFlow<Int>,
    titleRes: Int,
    feedbackFieldState: StateFlow<ValidationState>,
    setRating: (Int) -> Unit,
    onFeedbackFieldChanged: (String) -> Unit,
    onButtonClick: () -> Unit,
) {
    Column(
        modifier = modifier
            .padding(top = MaterialTheme.spacing.large),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium)
    ) {
        // specialistFullName fills the resource's format argument and is then passed again as the
        // highlighted part. For example, a format of "Rate %1$s" with "Ann" gives "Rate Ann", and
        // buildHighlightedString supplies the bold span styles for that part.
        val title = stringResource(id = titleRes, specialistFullName)

        // The button's enabled flag comes only from the view model, so no validity check is made
        // here.
        val sendFeedbackButtonEnabled by sendFeedbackButtonState.collectAsState()
        Text(
            text = AnnotatedString(
                title,
                buildHighlightedString(
                    highlightedPart = specialistFullName,
                    text = title,
                    fontWeight = FontWeight.Bold
                )
            ),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6
        )
        RatingBar(
            ratingState = ratingState,
            setRating = setRating
        )
        FeedBackField(
            feedbackFieldState = feedbackFieldState,
            onFeedbackFieldChanged = onFeedbackFieldChanged
        )
        ButtonWithText(
            text = stringResource(R.string.send_feedback),
            enabled = sendFeedbackButtonEnabled,
            onClick = { onButtonClick() }
        )
    }
}

@Composable
fun FeedBackField(
    feedbackFieldState: StateFlow<ValidationState>,
    onFeedbackFieldChanged: (String) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.extraSmall),
    ) {
        val labelForTask = stringResource(id = R.string.leave_your_feedback)
        val placeHolderString = stringResource(id = R.string.text_field_placeholder)

        // FieldState combines the validation flow, label and placeholder. Each edit is forwarded
        // to the view model, whose updated ValidationState flows back into the widget.
        val fieldState = FieldState(
            feedbackFieldState,
            labelForTask,
            placeHolderString,
            onTextChanged = { feedback -> onFeedbackFieldChanged(feedback) },
        )
        // The height is fixed by a dimension resource rather than growing with the text.
        ValidationFieldWidget(
            field = fieldState,
            modifier = Modifier.height(dimensionResource(R.dimen.feedback_text_field_size)),
        )
    }
}

@Composable
fun RatingBar(
    ratingState: StateFlow<Int>,
    setRating: (Int) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(MaterialTheme.spacing.medium)
    ) {
        // A star at position i is drawn selected when i <= rating. A rating of 3 fills stars 1 to
        // 3, and 0 leaves all five empty.
        val rating by ratingState.collectAsState()
        Row(modifier = Modifier.align(Alignment.Center)) {
            // Each of the five buttons sets the rating to exactly its own index, so tapping the
            // currently highest selected star keeps the same rating instead of clearing it.
            for (i in 1..5) {
                IconButton(onClick = { setRating(i) }) {
                    Image(
                        painter = painterResource(
                            if (i <= rating) R.drawable.ic_selected_star else R.drawable.ic_unselected_star
                        ),
                        contentDescription = stringResource(R.string.ic_star_description)
                    )
                }
            }
        }
    }
}
