package work.connect.w.feature.common.chats.chat.ui.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.mapper4.UserProfileMapper

/**
 * Unlike UserProfileMapper2, this variant also takes the services mapper. GenderEntityMapper is
 * not bound in this module and must come from elsewhere.
 */
internal val UserProfileMapperFactory: (Scope, ParametersHolder) -> UserProfileMapper =
    { scope, it ->
        UserProfileMapper(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
