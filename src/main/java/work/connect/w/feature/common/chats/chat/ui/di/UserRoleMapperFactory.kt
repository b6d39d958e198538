/*
 * Creates a UserRoleMapper with no dependencies; ChatListAssemblerFactory resolves this type and
 * passes it as its userMapper.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.role.UserRoleMapper

// Для UserRoleMapper (нет параметров)
internal object UserRoleMapperFactory : Function2<Scope, ParametersHolder, UserRoleMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserRoleMapper {
        return UserRoleMapper()
    }
}
