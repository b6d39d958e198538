package work.connect.w.feature.common.chats.chat.ui.di

import mk.a_2
import org.koin.core.scope.Scope
import reservefunds.ReserveFundsForOrderRepository
import work.connect.w.feature.common.payment.domain.usecase.DefaultReserveFundsForOrderUseCase

/**
 * Koin factory for the reserve funds use case; resolves the repository by its
 * ReserveFundsForOrderRepository interface, which must be bound elsewhere.
 */
internal object CommonChatDataModuleFactory96 : Function2<Scope, a_2, DefaultReserveFundsForOrderUseCase> {
    override fun invoke(scope: Scope, parameters: a_2): DefaultReserveFundsForOrderUseCase {
        return DefaultReserveFundsForOrderUseCase(repository = scope.get<ReserveFundsForOrderRepository>())
    }
}
