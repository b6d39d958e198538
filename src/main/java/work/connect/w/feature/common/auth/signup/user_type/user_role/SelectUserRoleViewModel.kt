/*
 * Keeps the signup role picker's list in a replaying shared flow and lets the user toggle which
 * role is picked. The list is seeded at construction, and each tap emits an updated copy. A
 * derived flow maps the picked entry to a RoleModel, or null when none is picked. Saving converts
 * a RoleModel to a UserRoleEntity and hands it to the repository.
 */
package work.connect.w.feature.common.auth.signup.user_type.user_role

import viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import app.dispatchers.DispatcherProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import role.RoleModel
import app.userrole2.UserRoleRepository
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.feature.common.auth.signup.user_type.data.SelectUserRole

class SelectUserRoleViewModel(
    coroutineContextProvider: DispatcherProvider,
    val selectedUserRoleUseCase: UserRoleRepository
) : BaseViewModel(coroutineContextProvider) {

    /**
     * Replay of one lets new collectors and selectUserRole read the latest list.
     */
    private val userRoleStateFlow = MutableSharedFlow<List<SelectUserRole>>(replay = 1)
    val userRoles = userRoleStateFlow.asSharedFlow()

    fun selectUserRole(role: SelectUserRole) {
        launch {
            val items = userRoleStateFlow.firstOrNull() ?: return@launch
            // Tapping the already selected role clears the selection
            val selectedItem = items.firstOrNull { it.selected }
            selectedItem?.selected = false
            // Example: with Specialist picked, tapping Customer clears Specialist and picks
            // Customer, while tapping Specialist again leaves nothing picked.
            if (selectedItem != role) {
                items.firstOrNull { it === role }?.selected = true
            }
            // The flags were changed in place, so a copied list is emitted to publish the change.
            userRoleStateFlow.emit(items.toList())
        }
    }

    /**
     * Emits null while nothing is picked.
     */
    val selectionStateFlow: Flow<RoleModel?> = userRoleStateFlow.map { items ->
        val selectedItem = items.firstOrNull { it.selected }

        when(selectedItem) {
            SelectUserRole.Specialist -> RoleModel.Specialist
            SelectUserRole.Customer -> RoleModel.Customer
            null -> null
        }
    }

    /**
     * Accepts Guest even though the picker never offers it.
     */
    fun saveCurrentUserRole(role: RoleModel) {
        launch {
            val entity = when (role) {
                RoleModel.Specialist -> UserRoleEntity.Specialist
                RoleModel.Customer -> UserRoleEntity.Customer
                RoleModel.Guest -> UserRoleEntity.Guest
            }

            selectedUserRoleUseCase.saveUserRole(entity)
        }
    }

    init {
        // Seeds the list that selectUserRole reads, carrying whatever flags the constants already
        // hold.
        launch { userRoleStateFlow.emit(SelectUserRole.values().toList()) }
    }
}
