package work.connect.w.feature.common.auth.signup.verify.email.code.ui.view

import al.ChatViewData
import cn.RoleModel
import app.result.Outcome
import app.dispatchers.DispatcherProvider
import gn.BaseViewModel
import hl.GuestInfoStorageUseCase
import app.entity.UserDataEntity
import app.role.mapping.UserRoleEntityMapper
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import app.userrole2.UserRoleRepository
import app.result2.Mapper
import app.chat.repository.MessageRepository
import v6.successValueOrNull
import work.connect.w.core.base.data.util.baseResultToViewState

/**
 * Checks the email token once, at construction, and exposes the result as view state; the user
 * role is loaded alongside it.
 */
class VerifyEmailCodeScreenViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val checkEmailTokenUseCase: MessageRepository,
    private val guestInfoStorageUseCase: GuestInfoStorageUseCase,
    private val selectedUserRoleUseCase: UserRoleRepository,
    private val userRoleEntityMapper: UserRoleEntityMapper,
    private val token: String,
) : BaseViewModel(coroutineContextProvider) {

    private val mutableViewState: MutableStateFlow<Outcome<ChatViewData>> = MutableStateFlow(Outcome.Idle)
    val viewStateFlow: StateFlow<Outcome<ChatViewData>> = mutableViewState.asStateFlow()

    /**
     * Empty until the role lookup succeeds; collectors should treat it as "not loaded yet".
     */
    private val mutableUserRole: MutableStateFlow<RoleModel> = MutableStateFlow(RoleModel.Empty)
    val userRole: StateFlow<RoleModel> = mutableUserRole.asStateFlow()

    private fun clearViewState() {
        launch {
            mutableViewState.value = Outcome.Idle
        }
    }

    init {
        launchOn(coroutineContext) {
            async {
                selectedUserRoleUseCase.getUserRole().successValueOrNull()
            }.await()?.let { userRole ->
                val mappedRole = userRoleEntityMapper.mapRoleToModel(userRole)
                mutableUserRole.emit(mappedRole)
            } ?: run {
                // A missing or failed role lookup is thrown inside the coroutine, so the failure
                // goes to the scope's handling and userRole stays Empty.
                throw Exception("UserRole preference is null")
            }
        }

        launch {
            // Loading is set before the request starts, so observers never see Idle while the
            // check is running.
            mutableViewState.value = Outcome.Loading

            // The identity mapper passes the loaded ChatViewData through unchanged; only the
            // Outcome wrapping comes from baseResultToViewState.
            val viewStateFlow = baseResultToViewState(
                mapper = object : Mapper<ChatViewData> {
                    override fun map(item: ChatViewData): ChatViewData {
                        return item
                    }
                },
                resultConsumer = {
                    withContext(this@VerifyEmailCodeScreenViewModel.coroutineContext) {
                        checkEmailTokenUseCase.loadMessages(token)
                    }
                }
            )

            // Overwrites Loading with the final outcome; a later clearViewState call resets this
            // to Idle.
            mutableViewState.value = viewStateFlow
        }
    }

    private fun saveEmail(email: String) {
        launch {
            guestInfoStorageUseCase.save(UserDataEntity(email = email))
        }
    }
}
