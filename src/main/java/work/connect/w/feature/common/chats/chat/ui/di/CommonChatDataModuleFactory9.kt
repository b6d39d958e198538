package work.connect.w.feature.common.chats.chat.ui.di

import app.mapper5.ContentMapper
import mk.a_2
import org.koin.core.scope.Scope

/**
 * Koin factory for ContentMapper; no dependencies, and parameters are unused.
 */
internal object CommonChatDataModuleFactory9 : Function2<Scope, a_2, ContentMapper> {
    override fun invoke(scope: Scope, parameters: a_2): ContentMapper {
        return ContentMapper()
    }
}
