/*
 * Koin definition that creates a fresh VerificationItemMapper with no arguments and ignores the
 * parameters holder.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.verification2.VerificationItemMapper

internal val VerificationItemMapperFactory: (Scope, ParametersHolder) -> VerificationItemMapper =
    { scope, it ->
        VerificationItemMapper()
    }
