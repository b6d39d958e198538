/*
 * Stores the chosen user role as one string in a preference store and reads it back through a
 * mapper, using Guest when nothing is stored.
 */
package work.connect.w.feature.common.auth.data.repository.role

import app.preference.StringPreferenceStore
import repository.UserRoleProvider
import user.role.mapper.UserRolePreferencesMapper
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.data.store.getValue

internal class SelectedUserRolePreferences(
    private val preferenceStore: StringPreferenceStore,
    private val userRolePreferencesMapper: UserRolePreferencesMapper,
) : UserRoleProvider {

    /**
     * An absent stored value gives Guest without calling the mapper; any stored string goes to the
     * mapper, which decides how it is read.
     */
    override suspend fun getUserRole(): UserRoleEntity = preferenceStore
        .getValue()
        ?.let { userRolePreferencesMapper.map(it) }
        ?: UserRoleEntity.Guest

    override suspend fun setUserRole(value: UserRoleEntity) {
        // Saves the role's name, so a later read depends on the mapper accepting that same form.
        preferenceStore.setValue(value.name)
    }
}
