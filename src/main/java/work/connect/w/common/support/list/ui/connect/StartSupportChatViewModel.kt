/*
 * Gathers a new support question's category, title and subtitle, sends it through ChatSource and,
 * on success, tells the screen to open the created chat. postNewQuestion converts fieldsState with
 * the mapper, passes it to fetchChats and reports progress on state, moving from Idle to Loading
 * and then to Success or Failure. Navigation travels separately on events as a one-off signal and
 * is not kept as state.
 */
package work.connect.w.common.support.list.ui.connect

import androidx.lifecycle.viewModelScope
import viewmodel.BaseViewModel
import app.dispatchers.DispatcherProvider
import util.ObjectUtils
import app.remote.ChatSource
import app.result.Outcome
import app.result2.Result2
import form.field.FormField
import form.field.ValidatedValue
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import support.category.SupportCategoryItem
import support.category.SupportCategoryItemMapper
import work.connect.w.R
import work.connect.w.common.support.list.ui.data.SupportMessageCategory

class StartSupportChatViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val postNewQuestion: ChatSource,
    private val mapper: SupportCategoryItemMapper
) : BaseViewModel(coroutineContextProvider) {

    /**
     * The category is valid once one is chosen and starts as null. Title and subtitle are valid only when
     * non-empty, and both show R.string.error otherwise.
     */
    val fieldsState = SupportCategoryItem(
        category = ValidatedValue<SupportMessageCategory?>(
            { it != null },
            null
        ),
        title = FormField(
            errorMessageId = R.string.error,
            isValidValidator = { it.isNotEmpty() }
        ),
        subtitle = FormField(
            errorMessageId = R.string.error,
            isValidValidator = { it.isNotEmpty() }
        )
    )

    /**
     * Holds one-off events for the screen; its only event carries the chat and question ids needed
     * to open the chat.
     */
    sealed class ChatEvent {
        data class NavigateToChatScreen(val chatId: String, val questionId: String) : ChatEvent()
    }

    /**
     * Created with no replay and no buffer, so emit suspends until every current collector has
     * taken the event, and an event sent while nothing collects is lost.
     */
    private val mutableEvents: MutableSharedFlow<ChatEvent> = MutableSharedFlow()
    val events: SharedFlow<ChatEvent> = mutableEvents.asSharedFlow()

    private val mutableState: MutableStateFlow<Outcome<Unit>> =
        MutableStateFlow(value = Outcome.Idle)
    val state: StateFlow<Outcome<Unit>> =
        mutableState.asStateFlow()

    /**
     * Inside this method, postNewQuestion.fetchChats resolves to the ChatSource property, not to
     * this function.
     */
    fun postNewQuestion() {
        viewModelScope.launch {
            mutableState.value = Outcome.Loading
            mutableState.value = when (val result = postNewQuestion.fetchChats(
                mapper.convert(fieldsState)
            )) {
                is Result2.Failure -> {
                    Outcome.Failure(ObjectUtils.toFailureCause(result.cause))
                }
                is Result2.Success -> {
                    val chat = result.value.chatId
                    // Emitted before state becomes Success, because the when result is assigned
                    // only after emit returns, so a collector gets the navigation while state
                    // still reads Loading.
                    mutableEvents.emit(ChatEvent.NavigateToChatScreen(chat.id, chat.questionId))
                    Outcome.Success(Unit)
                }
            }
        }
    }
}
