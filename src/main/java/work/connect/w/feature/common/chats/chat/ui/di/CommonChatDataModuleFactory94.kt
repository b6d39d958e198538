package work.connect.w.feature.common.chats.chat.ui.di

import additionalprice.AdditionalPriceHandlerRepository
import mk.a_2
import org.koin.core.scope.Scope
import work.connect.w.feature.common.chats.chat.domain.usecase.DefaultAdditionalPriceHandlerUseCase

/**
 * Koin factory for the additional price use case. It asks for the AdditionalPriceHandlerRepository
 * interface, so something must bind an implementation to it.
 */
internal object CommonChatDataModuleFactory94 : Function2<Scope, a_2, DefaultAdditionalPriceHandlerUseCase> {
    override fun invoke(scope: Scope, parameters: a_2): DefaultAdditionalPriceHandlerUseCase {
        return DefaultAdditionalPriceHandlerUseCase(repository = scope.get<AdditionalPriceHandlerRepository>())
    }
}
