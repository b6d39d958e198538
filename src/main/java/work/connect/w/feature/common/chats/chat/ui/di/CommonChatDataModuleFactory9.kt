/*
 * Supplies a ContentMapper to Koin as a definition function, built with no dependencies.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import app.mapper5.ContentMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommonChatDataModuleFactory9 : Function2<Scope, ParametersHolder, ContentMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContentMapper {
        // A new ContentMapper is constructed on every invocation.
        return ContentMapper()
    }
}
