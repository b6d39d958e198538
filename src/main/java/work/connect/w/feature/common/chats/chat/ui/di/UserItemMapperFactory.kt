/*
 * Koin definition that returns a new UserItemMapper with no dependencies on every request.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import contacts.UserItemMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val UserItemMapperFactory: (Scope, ParametersHolder) -> UserItemMapper =
    { scope, it -> UserItemMapper() }
