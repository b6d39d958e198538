/*
 * Creates a RoleSource with no dependencies; RoleResolverFactory resolves this type when building
 * ChatRoleResolver.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import chatrole.RoleSource

// Для RoleSource (нет параметров)
internal object RoleSourceFactory : Function2<Scope, ParametersHolder, RoleSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RoleSource {
        return RoleSource()
    }
}
