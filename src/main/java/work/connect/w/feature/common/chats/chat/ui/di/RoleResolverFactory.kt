/*
 * Builds ChatRoleResolver from the scope's RoleSource, which RoleSourceFactory constructs;
 * ChatListAssemblerFactory then resolves the result as its roleResolver.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import chatrole.ChatRoleResolver
import chatrole.RoleSource

// Для ChatRoleResolver (RoleSource)
internal object RoleResolverFactory : Function2<Scope, ParametersHolder, ChatRoleResolver> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChatRoleResolver {
        return ChatRoleResolver(
            roleSource = scope.get<RoleSource>()
        )
    }
}
