/*
 * Koin definition that builds a dependency-free CancelOrderMapper on each request and ignores the
 * parameters holder.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import cancelorder.CancelOrderMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val CancelOrderMapperFactory: (Scope, ParametersHolder) -> CancelOrderMapper =
    { scope, it ->
        CancelOrderMapper()
    }
