/*
 * Supplies a DefaultReserveFundsForOrderUseCase to Koin, injecting the
 * ReserveFundsForOrderRepository that the calling scope resolves.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reservefunds.ReserveFundsForOrderRepository
import work.connect.w.feature.common.payment.domain.usecase.DefaultReserveFundsForOrderUseCase

internal object CommonChatDataModuleFactory96 : Function2<Scope, ParametersHolder, DefaultReserveFundsForOrderUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefaultReserveFundsForOrderUseCase {
        // Resolution is by the ReserveFundsForOrderRepository type, so the concrete implementation
        // comes from its Koin binding; if none exists, Koin throws.
        return DefaultReserveFundsForOrderUseCase(reserveFundsForOrderRepository = scope.get<ReserveFundsForOrderRepository>())
    }
}
