/*
 * Shows a two-step complaint dialog for one specialist: the user picks a complaint type from a
 * radio list, then types a message and sends it. ComplaintDialog resolves a
 * ComplaintDialogViewModel and collects its flows: the list view state, the selected complaint,
 * the content type and whether the button is enabled. It passes these values and callbacks down to
 * stateless composables that report each user action back to the view model. The content type
 * decides which step is drawn and what the single navigation button does. Separately,
 * HandleViewEffect watches the submit state and layers a success or error dialog over the content.
 */
package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.view.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import support.model.Complaint
import kotlinx.coroutines.flow.StateFlow
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.theme.ColorPalette.paletteColor13 as InactiveColor
import form.field.ValidationState
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.core.base.view.widget.FieldState
import work.connect.w.core.base.view.widget.ValidationFieldWidget
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText as buttonWithText
import work.connect.w.feature.common.common_ui.widget.dialog.InfoDialog
import work.connect.w.feature.common.common_ui.widget.error.ErrorDialog
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateEmptyContent
import work.connect.w.feature.common.locale.ui.translate
import work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.view.data.ComplaintDialogContentType
import work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.view.viewmodel.ComplaintDialogViewModel

/**
 * Entry point shown by the specialist form, which supplies the specialist id and a callback that
 * removes the dialog from its composition.
 */
@Composable
fun ComplaintDialog(
    specialistId: String,
    onCloseDialog: () -> Unit
) {
    // The view model is resolved from Koin with the specialist id as its parameter.
    // It is scoped to the surrounding owner, not to this dialog, so its state
    // outlives a close; every close path calls dropAllStatesToDefault to reset it before the
    // next open.
    val viewModel = koinViewModel<ComplaintDialogViewModel>(
        parameters = remember(specialistId) { { parametersOf(specialistId) } }
    )
    // A back press or a tap outside the window arrives here, so it goes through the same
    // reset-then-close order as the close button.
    Dialog(
        onDismissRequest = {
            viewModel.dropAllStatesToDefault()
            onCloseDialog()
        }
    ) {
        // These flows are collected inside the dialog's own content lambda, so a change recomposes
        // the dialog's window.
        val viewState by viewModel.viewState.collectAsState()
        val selectedComplaint by viewModel.selectedComplaint.collectAsState()
        val contentType by viewModel.contentType.collectAsState()
        val canSubmit by viewModel.canSubmit.collectAsState()

        // Called ahead of the content so the submit result is handled on every recomposition;
        // while the submit state is Reset it draws nothing.
        HandleViewEffect(viewModel.submitState, viewModel, onCloseDialog)

        // The loaded slot and the empty slot render the same ComplaintDialogContent, and the empty
        // slot passes an empty list so the selection step shows its placeholder row. The error
        // slot only calls onCloseDialog when dismissed.
        AnimatedViewStateEmptyContent(
            viewState = viewState,
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Transparent),
            errorContent = {
                ErrorDialog(error = it, onDismissClick = { onCloseDialog() })
            },
            emptyContent = {
                ComplaintDialogContent(
                    complaintList = emptyList(),
                    enabled = canSubmit,
                    viewEffect = viewModel.viewEffect,
                    selectedComplaint = selectedComplaint,
                    contentType = contentType,
                    onSelectComplaint = {
                        viewModel.setSelectedComplaint(it)
                    },
                    onClose = {
                        viewModel.dropAllStatesToDefault()
                        onCloseDialog()
                    },
                    onMessageChange = { message ->
                        viewModel.onComplaintFieldChanged(message)
                    },
                    onSelectType = {
                        viewModel.setEnterComplaintMessageDialogType()
                    },
                    onSend = {
                        viewModel.createComplaint()
                    }
                )
            },
        ) { complaintList ->
            ComplaintDialogContent(
                complaintList = complaintList,
                enabled = canSubmit,
                viewEffect = viewModel.viewEffect,
                selectedComplaint = selectedComplaint,
                contentType = contentType,
                onSelectComplaint = {
                    viewModel.setSelectedComplaint(it)
                },
                onClose = {
                    viewModel.dropAllStatesToDefault()
                    onCloseDialog()
                },
                onMessageChange = { message ->
                    viewModel.onComplaintFieldChanged(message)
                },
                onSelectType = {
                    viewModel.setEnterComplaintMessageDialogType()
                },
                onSend = {
                    viewModel.createComplaint()
                }
            )
        }
    }
}

/**
 * Holds no state of its own: every value arrives as a parameter and every action leaves as a
 * callback, which lets both view-state slots above share this one body.
 */
@Composable
private fun ComplaintDialogContent(
    complaintList: List<Complaint>,
    enabled: Boolean,
    viewEffect: StateFlow<ValidationState>,
    selectedComplaint: Complaint?,
    contentType: ComplaintDialogContentType,
    onSelectComplaint: (Complaint) -> Unit,
    onClose: () -> Unit,
    onMessageChange: (String) -> Unit,
    onSelectType: () -> Unit,
    onSend: () -> Unit,
) {
    // The whole card scrolls vertically, so a long message field or a small screen still leaves
    // the navigation button reachable.
    Column(
        modifier = Modifier
            .clip(MaterialTheme.shapes.medium)
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .background(MaterialTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The close button and title stay fixed above whichever step is shown.
        CloseDialogButton(onCloseDialog = onClose)
        Text(
            text = stringResource(R.string.complaint_dialog_title),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h3
        )

        // Any content type other than the two listed draws only the close button, the title and
        // the navigation button.
        when (contentType) {
            ComplaintDialogContentType.SelectTypeOfComplaint -> {
                SelectTypeOfComplaintContent(complaintList, selectedComplaint, onSelectComplaint)
            }

            ComplaintDialogContentType.EnterComplaintMessage -> {
                EnterComplaintMessageContent(viewEffect, onMessageChange)
            }

            else -> Unit
        }

        NavigationButton(
            enabled, contentType, onSelectType, onSend
        )
    }
}

@Composable
private fun NavigationButton(
    enabled: Boolean,
    contentType: ComplaintDialogContentType,
    onSelectType: () -> Unit,
    onSend: () -> Unit
) {
    // Only the selection step gets the "next" label; any other type gets the send label, e.g.
    // EnterComplaintMessage uses R.string.sent_complaint.
    val buttonText = stringResource(
        if (contentType == ComplaintDialogContentType.SelectTypeOfComplaint) {
            R.string.next_complaint_dialog
        } else {
            R.string.sent_complaint
        }
    )

    // Whether the button can be pressed comes entirely from the view model's canSubmit flow. The
    // button itself does no checking.
    buttonWithText(
        text = buttonText,
        modifier = Modifier.padding(MaterialTheme.spacing.medium),
        enabled = enabled,
        onClick = {
            when (contentType) {
                // On the first step the click only switches the view model to the message step;
                // nothing is sent yet.
                ComplaintDialogContentType.SelectTypeOfComplaint -> onSelectType()
                // Only the message step submits; the result comes back later through submitState
                // to HandleViewEffect.
                ComplaintDialogContentType.EnterComplaintMessage -> onSend()
                else -> Unit
            }
        }
    )
}

/**
 * Lists the complaint types as single-choice rows; the selection lives in the view model and comes
 * back in as selectedComplaint.
 */
@Composable
private fun SelectTypeOfComplaintContent(
    complaintList: List<Complaint>,
    selectedComplaint: Complaint?,
    onSelect: (Complaint) -> Unit,
) {
    // The fixed 200.dp height gives the lazy list bounded constraints. Without it, nesting it
    // inside the vertically scrolling parent column would fail at measure time.
    LazyColumn(
        modifier = Modifier
            .padding(top = MaterialTheme.spacing.medium)
            .height(200.dp)
    ) {
        // With an empty list the placeholder is the only item, because items() below adds no rows
        // for an empty list.
        if (complaintList.isEmpty()) {
            item {
                Text(
                    text = stringResource(R.string.empty_list_text),
                    modifier = Modifier.padding(MaterialTheme.spacing.medium),
                    style = MaterialTheme.typography.body1
                )
            }
        }

        // Each row compares itself with the current selection, so picking a new complaint redraws
        // the old and new rows as unselected and selected.
        items(complaintList) { complaint ->
            ComplaintListItem(
                complaint = complaint,
                selectedComplaint = selectedComplaint,
                onClick = { onSelect(complaint) }
            )
        }
    }
}

/**
 * The parameter named viewState is the text field's ValidationState flow, not the list view state.
 * Typed text goes out through onComplaintFieldChanged, and the view model's updated state flows
 * back in through this flow.
 */
@Composable
private fun EnterComplaintMessageContent(
    viewState: StateFlow<ValidationState>,
    onComplaintFieldChanged: (String) -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(
                start = MaterialTheme.spacing.medium,
                top = MaterialTheme.spacing.medium,
                end = MaterialTheme.spacing.medium
            ),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The same string serves as both the primary and the internal hint. Validation messages
        // are drawn in the theme's primary colour.
        val fieldState = FieldState(
            fieldState = viewState,
            primaryHint = stringResource(R.string.leave_your_complaint),
            internalHint = stringResource(R.string.leave_your_complaint),
            onTextChanged = { feedback -> onComplaintFieldChanged(feedback) },
            validationMessageColor = MaterialTheme.colors.primary
        )
        // The field's height comes from a dimension resource rather than its content. The keyboard
        // capitalises the start of each sentence.
        ValidationFieldWidget(
            field = fieldState,
            modifier = Modifier.height(dimensionResource(R.dimen.complaint_text_field_size)),
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences)
        )
    }
}

/**
 * Shows the outcome of createComplaint. Both outcome dialogs reset the view model before closing,
 * so the next open starts again from the selection step's default state.
 */
@Composable
internal fun HandleViewEffect(
    viewEffect: StateFlow<ComplaintDialogViewModel.SubmitState>,
    viewModel: ComplaintDialogViewModel,
    onCloseDialog: () -> Unit
) {
    // The state is read with collectAsState, so a change from Reset to Success or Failure
    // recomposes this function and brings up the matching dialog.
    when (val effect = viewEffect.collectAsState().value) {
        is ComplaintDialogViewModel.SubmitState.Success -> {
            InfoDialog(title = stringResource(R.string.complaint_send_title),
                message = stringResource(R.string.complaint_send),
                buttonText = stringResource(R.string.close_button_text),
                onDismissClick = {
                    viewModel.dropAllStatesToDefault()
                    onCloseDialog()
                })
        }

        is ComplaintDialogViewModel.SubmitState.Failure -> {
            // The failure carries its error in value, and ErrorDialog receives it unchanged.
            ErrorDialog(error = effect.value, onDismissClick = {
                viewModel.dropAllStatesToDefault()
                onCloseDialog()
            })
        }

        is ComplaintDialogViewModel.SubmitState.Reset -> Unit

        else -> Unit
    }
}

/**
 * Selection is decided with ==, so any complaint equal to selectedComplaint counts as selected. A
 * null selection leaves every row unselected.
 */
@Composable
private fun ComplaintListItem(
    complaint: Complaint,
    selectedComplaint: Complaint?,
    onClick: () -> Unit,
) {
    val selected = selectedComplaint == complaint
    // The whole row is the click target and carries radio-button semantics, so accessibility
    // services announce it as one selectable item.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .selectable(
                selected = selected,
                role = Role.RadioButton,
                onClick = { onClick() }
            )
            .padding(MaterialTheme.spacing.medium),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // onClick is null so the radio button takes no clicks of its own; taps on it fall through
        // to the row's selectable modifier.
        RadioButton(
            selected = selected,
            onClick = null,
            colors = RadioButtonDefaults.colors(
                selectedColor = MaterialTheme.colors.primary,
                unselectedColor = InactiveColor,
                disabledColor = InactiveColor
            )
        )
        // The complaint's text is passed through translate before display rather than shown as
        // stored.
        Text(text = translate(complaint.text))
    }
}

/**
 * A full-width header strip on the theme background, with the close icon pinned to its start edge.
 */
@Composable
private fun CloseDialogButton(onCloseDialog: () -> Unit) {
    Box(
        modifier = MaterialTheme.themedBackground(
            Modifier
                .clip(MaterialTheme.shapes.medium)
                .fillMaxWidth()
        ).padding(MaterialTheme.spacing.medium),
        contentAlignment = Alignment.TopCenter
    ) {
        // The box centres its content at the top, and this align overrides that to place the icon
        // at the vertical centre of the start edge.
        IconButton(
            onClick = { onCloseDialog() },
            modifier = Modifier
                .size(dimensionResource(R.dimen.ic_close_size))
                .align(Alignment.CenterStart)
        ) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = null
            )
        }
    }
}

// The dialog's names for the view model's complaint list and complaint text field state.
private val ComplaintDialogViewModel.viewState get() = complaintList
private val ComplaintDialogViewModel.viewEffect get() = complaintFieldState

// The given modifier drawn over the theme's background colour.
@Composable
private fun MaterialTheme.themedBackground(modifier: Modifier): Modifier = modifier.background(colors.background)
