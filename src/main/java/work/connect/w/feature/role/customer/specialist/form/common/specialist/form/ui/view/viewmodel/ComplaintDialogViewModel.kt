/*
 * Backs a complaint dialog by loading the list of complaint types when it is created, then
 * tracking the chosen type, the typed text, the visible dialog page and the submission result. The
 * UI reads only the public StateFlows, and every change is emitted into their private
 * MutableStateFlows from coroutines. createComplaint reads the current selection and text, calls
 * the use case and turns its Result2 into a SubmitState. dropAllStatesToDefault restores the page,
 * selection and submit state, but keeps the typed text and the loaded list.
 */
package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.view.viewmodel

import androidx.lifecycle.viewModelScope
import viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import app.dispatchers.DispatcherProvider
import app.complaint.ComplaintBodyEntity
import app.complaint.CreatedComplaintEntity
import util.ObjectUtils
import form.field.FormField
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import complaint.mapper.ComplaintListMapper
import result.state.MessageState
import support.model.Complaint
import app.result2.Result2
import usecase.ComplaintListUseCase
import usecase.CreateComplaintUseCase
import app.result.ViewState
import work.connect.w.R
import work.connect.w.core.base.data.util.mapToViewStateEmpty
import work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.view.data.ComplaintDialogContentType

internal class ComplaintDialogViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val complaintListUseCase: ComplaintListUseCase,
    private val createComplaintUseCase: CreateComplaintUseCase,
    private val complaintEntityListMapper: ComplaintListMapper,
    private val specialistId: String
) : BaseViewModel(coroutineContextProvider) {

    private val mutableComplaintList = MutableStateFlow<ViewState<List<Complaint>>>(ViewState.Initial)
    val complaintList = mutableComplaintList.asStateFlow()

    private val mutableSelectedComplaint = MutableStateFlow<Complaint?>(null)

    val selectedComplaint = mutableSelectedComplaint.asStateFlow()

    private val mutableSubmitState = MutableStateFlow<SubmitState>(SubmitState.Reset)

    val submitState = mutableSubmitState.asStateFlow()

    private val mutableContentType = MutableStateFlow(ComplaintDialogContentType.SelectTypeOfComplaint)

    val contentType = mutableContentType.asStateFlow()

    /**
     * The text counts as valid only when it is not blank, so "   " fails and shows the
     * feedback_field_is_empty message.
     */
    private val complaintField: FormField = FormField(
        errorMessageId = R.string.feedback_field_is_empty,
        isValidValidator = { feedback -> feedback.isNotBlank() }
    )

    val complaintFieldState = complaintField.stateFlow

    // A complaint can only be submitted once a complaint type is selected
    val canSubmit = combine(mutableSelectedComplaint) {
        // Combining a single flow passes its values as an array of one element, so it[0] is the
        // current selection.
        it[0] != null
    }.stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        false
    )

    init {
        launchIO {
            mutableComplaintList.value = ViewState.Initial
            // The list stays Initial until the use case returns, and the result is then mapped
            // through the complaint mapper into a view state.
            mutableComplaintList.value = mapToViewStateEmpty(complaintEntityListMapper) { complaintListUseCase.getComplaintList() }
        }
    }

    fun onComplaintFieldChanged(newValue: String?) = launch {
        complaintField.setText(newValue)
    }

    fun setSelectedComplaint(complaint: Complaint?) = launchIO {
        mutableSelectedComplaint.emit(complaint)
    }

    fun setEnterComplaintMessageDialogType() = launchIO {
        mutableContentType.emit(ComplaintDialogContentType.EnterComplaintMessage)
    }

    fun createComplaint() = launchIO {
        // complaintId is null when no type is selected, and the text comes from the field's
        // current message, not from its validity.
        val body = ComplaintBodyEntity(
            complaintId = selectedComplaint.value?.id,
            text = complaintFieldState.value.message,
            userId = specialistId
        )
        val messageResult = createComplaintUseCase.createComplaint(body)
        // Any Result2 that is neither Success nor Failure leaves submitState unchanged.
        if (messageResult is Result2.Success<CreatedComplaintEntity>) {
            mutableSubmitState.emit(SubmitState.Success(MessageState.Message(messageResult.value.complaintId)))
        } else if (messageResult is Result2.Failure) {
            mutableSubmitState.emit(SubmitState.Failure(ObjectUtils.toFailureCause(messageResult.cause)))
        }
    }

    /**
     * The three emits run in order, so a collector can briefly see the first page while the old
     * selection is still set.
     */
    fun dropAllStatesToDefault() = launchIO {
        mutableContentType.emit(ComplaintDialogContentType.SelectTypeOfComplaint)
        mutableSelectedComplaint.emit(null)
        mutableSubmitState.emit(SubmitState.Reset)
    }

    sealed class SubmitState {
        object Reset: SubmitState()
        class Failure(val value: MessageState): SubmitState()
        class Success(val value: MessageState): SubmitState()
    }
}
