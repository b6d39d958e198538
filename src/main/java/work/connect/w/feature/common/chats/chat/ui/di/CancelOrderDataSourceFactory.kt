/*
 * Koin definition that returns a new CancelOrderDataSource with no dependencies each time, and
 * ignores any parameters.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import cancelorder.CancelOrderDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val CancelOrderDataSourceFactory: (Scope, ParametersHolder) -> CancelOrderDataSource =
    { scope, it ->
        CancelOrderDataSource()
    }
