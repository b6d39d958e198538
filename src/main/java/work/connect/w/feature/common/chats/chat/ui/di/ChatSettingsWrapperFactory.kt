/*
 * Wraps a ChatSettings taken from the scope in a ChatSettingsWrapper; the inner settings come from
 * whatever definition is registered for ChatSettings, such as ChatSettingsFactory.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import chatsettings.ChatSettings
import chatsettings.ChatSettingsWrapper

// Для ChatSettingsWrapper (ChatSettings)
internal object ChatSettingsWrapperFactory : Function2<Scope, ParametersHolder, ChatSettingsWrapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChatSettingsWrapper {
        return ChatSettingsWrapper(
            settings = scope.get<ChatSettings>()
        )
    }
}
