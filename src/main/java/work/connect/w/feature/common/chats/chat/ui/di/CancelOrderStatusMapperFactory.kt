/*
 * Koin definition that creates a fresh CancelOrderStatusMapper with no arguments and does not read
 * the passed parameters.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import cancelorder.CancelOrderStatusMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val CancelOrderStatusMapperFactory: (Scope, ParametersHolder) -> CancelOrderStatusMapper =
    { scope, it ->
        CancelOrderStatusMapper()
    }
