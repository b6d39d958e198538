/*
 * Builds DefaultFixPriceUseCase with a repository resolved from the parameter's declared type. The
 * module binds this lambda under both the concrete type and FixPriceUseCase.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import work.connect.w.feature.role.customer.order.shared_info.domain.interactor.DefaultFixPriceUseCase

internal val DefaultFixPriceUseCaseFactory: (Scope, ParametersHolder) -> DefaultFixPriceUseCase =
    { scope, it ->
        DefaultFixPriceUseCase(
            fixPriceRepository = scope.get()
        )
    }
