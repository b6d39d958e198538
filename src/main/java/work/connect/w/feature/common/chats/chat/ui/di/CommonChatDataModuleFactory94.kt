/*
 * Supplies a DefaultAdditionalPriceHandlerUseCase to Koin, injecting whatever implementation the
 * calling scope binds to the AdditionalPriceHandlerRepository type.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import orderrepository.AdditionalPriceHandlerRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import work.connect.w.feature.common.chats.chat.domain.usecase.DefaultAdditionalPriceHandlerUseCase

internal object CommonChatDataModuleFactory94 : Function2<Scope, ParametersHolder, DefaultAdditionalPriceHandlerUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefaultAdditionalPriceHandlerUseCase {
        // The lookup is by the interface type, not a concrete class, so the repository used here
        // depends entirely on how AdditionalPriceHandlerRepository is bound; a missing binding
        // makes Koin throw.
        return DefaultAdditionalPriceHandlerUseCase(additionalPriceHandlerRepository = scope.get<AdditionalPriceHandlerRepository>())
    }
}
