/*
 * Builds a CancelOrderApi (imported under that alias for TaskModelMapper) for Koin and passes the
 * container's UserProfileMapper2 as its specialistMapper. The parameters holder is not used.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import taskmapper.TaskModelMapper as CancelOrderApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.profile3.UserProfileMapper2

internal val CancelOrderApiFactory: (Scope, ParametersHolder) -> CancelOrderApi =
    { scope, it ->
        CancelOrderApi(
            specialistMapper = scope.get<UserProfileMapper2>()
        )
    }
