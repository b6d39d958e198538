/*
 * Produces a ChatSettings with no arguments; ChatSettingsWrapperFactory resolves this type, so it
 * must be registered for the wrapper to resolve.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import chatsettings.ChatSettings

internal object ChatSettingsFactory : Function2<Scope, ParametersHolder, ChatSettings> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChatSettings {
        return ChatSettings()
    }
}
