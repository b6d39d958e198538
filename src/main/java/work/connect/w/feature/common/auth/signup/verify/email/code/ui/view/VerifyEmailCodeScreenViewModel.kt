/*
 * Loads two things when created and exposes both as read-only StateFlows: the user's role, mapped
 * to a RoleModel, and the result of loading messages for the injected token, turned into a
 * ViewState. The two start in separate coroutines from init, so neither waits for the other.
 * saveEmail stores an entered email as guest data independently of both flows.
 */
package work.connect.w.feature.common.auth.signup.verify.email.code.ui.view

import app.chatview.ChatViewData
import role.RoleModel
import app.result.Outcome
import app.result.ViewState
import app.result2.Result2
import app.dispatchers.DispatcherProvider
import viewmodel.BaseViewModel
import app.remote6.GuestInfoStorageUseCase
import app.entity.UserDataEntity
import app.role.mapping.UserRoleEntityMapper
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import app.userrole2.UserRoleRepository
import app.result2.Mapper
import app.chat.repository.MessageRepository
import work.connect.w.core.base.data.util.baseResultToViewState

class VerifyEmailCodeScreenViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val checkEmailTokenUseCase: MessageRepository,
    private val guestInfoStorageUseCase: GuestInfoStorageUseCase,
    private val selectedUserRoleUseCase: UserRoleRepository,
    private val userRoleEntityMapper: UserRoleEntityMapper,
    private val token: String,
) : BaseViewModel(coroutineContextProvider) {

    /**
     * Starts Idle, moves to Loading at init, then to Content or Failure once the message load
     * finishes; clearViewState can reset it to Idle at any time.
     */
    private val mutableViewState: MutableStateFlow<ViewState<ChatViewData>> = MutableStateFlow(ViewState.Idle)
    val viewStateFlow: StateFlow<ViewState<ChatViewData>> = mutableViewState.asStateFlow()

    /**
     * Guest until the role lookup succeeds; collectors should treat it as "not loaded yet".
     */
    private val mutableUserRole: MutableStateFlow<RoleModel> = MutableStateFlow(RoleModel.Guest)
    val userRole: StateFlow<RoleModel> = mutableUserRole.asStateFlow()

    /**
     * The reset runs inside launch, so a read straight after this call may still see the previous
     * state.
     */
    internal fun clearViewState() {
        launch {
            mutableViewState.value = ViewState.Idle
        }
    }

    init {
        launch(coroutineContext) {
            // Any Result2 that is not Success, or a Success holding null, yields null here and
            // takes the throwing branch below.
            async {
                (selectedUserRoleUseCase.getUserRole() as? Result2.Success)?.value
            }.await()?.let { userRole ->
                val mappedRole = userRoleEntityMapper.mapRoleToModel(userRole)
                mutableUserRole.emit(mappedRole)
            } ?: run {
                // A missing or failed role lookup is thrown inside the coroutine, so the failure
                // goes to the scope's handling and userRole stays Guest.
                throw Exception("UserRole preference is null")
            }
        }

        launch {
            // Set before the load starts so collectors see Loading while loadMessages runs.
            mutableViewState.value = ViewState.Loading

            // Holds the Outcome returned by baseResultToViewState, matched by the when below.
            val viewStateFlow = baseResultToViewState(
                mapper = object : Mapper<ChatViewData, ChatViewData> {
                    // Returns its input unchanged, so Content carries the ChatViewData exactly as
                    // baseResultToViewState hands it over.
                    override fun map(item: ChatViewData): ChatViewData {
                        return item
                    }
                },
                block = {
                    withContext(this@VerifyEmailCodeScreenViewModel.coroutineContext) {
                        checkEmailTokenUseCase.loadMessages(token)
                    }
                }
            )

            // Any Outcome other than Success or Failure puts the state back to Idle.
            mutableViewState.value = when (viewStateFlow) {
                is Outcome.Success -> ViewState.Content(viewStateFlow.result)
                is Outcome.Failure -> ViewState.Failure(viewStateFlow.cause)
                else -> ViewState.Idle
            }
        }
    }

    /**
     * Stores a UserDataEntity holding only the email; the call is not awaited, and nothing in the
     * view state reports its result.
     */
    internal fun saveEmail(email: String) {
        launch {
            guestInfoStorageUseCase.save(UserDataEntity(email = email))
        }
    }
}
