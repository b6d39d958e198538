/*
 * Builds the VerificationMapper and gives it the VerificationItemMapper resolved from the
 * container as its verificationModelMapper.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.verification2.VerificationItemMapper
import app.verification2.VerificationMapper

internal val VerificationMapperFactory: (Scope, ParametersHolder) -> VerificationMapper =
    { scope, it ->
        VerificationMapper(verificationModelMapper = scope.get<VerificationItemMapper>())
    }
