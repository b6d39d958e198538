/*
 * Koin definition that creates a new ComposeCoroutines on every request and ignores the
 * parameters.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import coroutines.ComposeCoroutines
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ComposeCoroutinesFactory: (Scope, ParametersHolder) -> ComposeCoroutines =
    { scope, it -> ComposeCoroutines() }
