/*
 * Builds a TranslatedItemMapper that delegates to the TranslatableTitleDtoMapper registered by
 * TranslatableTitleDtoMapperFactory.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.translation.map.TranslatableTitleDtoMapper
import translation.TranslatedItemMapper

internal val TranslatedItemMapperFactory: (Scope, ParametersHolder) -> TranslatedItemMapper =
    { scope, it ->
        TranslatedItemMapper(scope.get<TranslatableTitleDtoMapper>())
    }
