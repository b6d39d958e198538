/*
 * Creates a ChatHelper for Koin; as a Function2 of Scope and ParametersHolder, it fits wherever
 * Koin expects a definition lambda.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import chatlist.ChatHelper

// Для ChatHelper (нет параметров)
internal object ChatHelperFactory : Function2<Scope, ParametersHolder, ChatHelper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChatHelper {
        return ChatHelper()
    }
}
