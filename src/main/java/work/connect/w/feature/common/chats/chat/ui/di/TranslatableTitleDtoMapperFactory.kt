/*
 * Koin definition that creates a fresh TranslatableTitleDtoMapper with no dependencies and no use
 * of parameters.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.translation.map.TranslatableTitleDtoMapper

internal val TranslatableTitleDtoMapperFactory: (Scope, ParametersHolder) -> TranslatableTitleDtoMapper =
    { scope, it ->
        TranslatableTitleDtoMapper()
    }
