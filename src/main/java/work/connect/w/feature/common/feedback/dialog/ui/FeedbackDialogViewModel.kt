/*
 * Drives a feedback dialog in which the user picks a rating and types text, then sends both with
 * the fixed task id. Typed text goes into a required FormField whose validator rejects blank
 * input. Its state flow is combined with the rating into an eagerly shared button flow that starts
 * false. createFeedback runs the use case on the IO dispatcher and maps its Result2 to an Outcome
 * in viewState, which updateViewStateToDefault sets back to Idle.
 */
package work.connect.w.feature.common.feedback.dialog.ui

import androidx.lifecycle.viewModelScope
import viewmodel.BaseViewModel
import app.dispatchers.DispatcherProvider
import usecase.CreateFeedbackUseCase
import util.ObjectUtils
import form.field.FormField
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.result.Outcome
import app.result2.Result2
import work.connect.w.R

internal class FeedbackDialogViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val createFeedbackUseCase: CreateFeedbackUseCase,
    private val taskId: String
) : BaseViewModel(coroutineContextProvider) {

    private val mutableViewState = MutableStateFlow<Outcome<Boolean>>(Outcome.Idle)
    val viewState = mutableViewState.asStateFlow()

    /**
     * Zero means no rating is chosen, and the button flow treats it that way. The flow is internal
     * so code in the same module can set it.
     */
    internal val mutableSelectedOption = MutableStateFlow(0)
    val selectedOption = mutableSelectedOption.asStateFlow()

    private val _feedbackState: FormField = FormField(
        R.string.feedback_field_is_empty,
        required = true,
        isValidValidator = { feedback ->
            !feedback.isBlank()
        }
    )

    val feedbackFieldFlow = _feedbackState.stateFlow

    // Sending is allowed once a rating is chosen and the feedback text isn't blank.
    val sendFeedbackButtonIsAvailable: StateFlow<Boolean> = combine(mutableSelectedOption, feedbackFieldFlow) { option, validationState ->
        option != 0 && !validationState.message.isBlank()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    fun createFeedback() = viewModelScope.launch {
        // A null field text is sent as an empty string, and the rating is read when the call
        // starts.
        mutableViewState.value = when (val result = withContext(Dispatchers.IO) {
            createFeedbackUseCase.createFeedback(
                message = _feedbackState.text ?: "",
                rating = mutableSelectedOption.value,
                taskId = taskId
            )
        }) {
            is Result2.Success -> Outcome.Success(true)
            is Result2.Failure -> Outcome.Failure(ObjectUtils.toFailureCause(result.cause))
        }
    }

    fun onFeedbackFieldChanged(text: String) {
        viewModelScope.launch {
            // Setting the text updates feedbackFieldFlow, so the button flow is evaluated again.
            _feedbackState.text = text
        }
    }

    fun updateViewStateToDefault() {
        viewModelScope.launch {
            mutableViewState.value = Outcome.Idle
        }
    }
}
