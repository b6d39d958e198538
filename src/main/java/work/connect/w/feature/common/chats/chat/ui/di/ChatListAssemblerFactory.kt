/*
 * Assembles a ChatListAssembler from five collaborators, each looked up by type in the calling
 * scope; building fails if any of them has no reachable definition.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import app.role.MessageListToItemsMapper
import app.role.UserRoleMapper
import contacts.UserItemMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import chatrole.ChatRoleResolver
import chatlist.ChatListAssembler
import app.navigation2.NavFlowNavigator as FeatureNavigator

// Для ChatListAssembler
internal object ChatListAssemblerFactory : Function2<Scope, ParametersHolder, ChatListAssembler> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChatListAssembler {
        // ChatRoleResolver is the type RoleResolverFactory builds, and the navigator is
        // NavFlowNavigator under its local FeatureNavigator alias.
        return ChatListAssembler(
            messageMapper = scope.get<MessageListToItemsMapper>(),
            userItemMapper = scope.get<UserItemMapper>(),
            navigator = scope.get<FeatureNavigator>(),
            roleResolver = scope.get<ChatRoleResolver>(),
            userMapper = scope.get<UserRoleMapper>()
        )
    }
}
