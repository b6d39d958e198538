/*
 * Forwards the refuse, approve and propose additional-price chat actions to the additional-price
 * repository, passing the config entity through untouched. The three methods share no state and
 * need no call order, since each is one independent repository call.
 */
package work.connect.w.feature.common.chats.chat.domain.usecase

import app.chat.model.AdditionalPriceConfigEntity
import orderrepository.AdditionalPriceHandlerRepository
import app.chatdomain.ChatActionRepository
import app.result2.Completion

/**
 * Each action maps a thrown exception to Completion.Error and any normal return to
 * Completion.Done, whatever the repository returns.
 */
class DefaultAdditionalPriceHandlerUseCase(private val additionalPriceHandlerRepository: AdditionalPriceHandlerRepository) :
    ChatActionRepository {
    /**
     * On failure only a fixed label goes to standard output; the exception itself reaches the
     * caller solely inside Completion.Error.
     */
    override suspend fun refuseAdditionalPrice(item: AdditionalPriceConfigEntity): Completion {
        return runCatching {
            additionalPriceHandlerRepository.refuseAdditionalPrice(item)
        }.fold(
            onSuccess = { Completion.Done },
            onFailure = {
                println("Error in foldUpdate:\n")
                Completion.Error(it)
            }
        )
    }

    /**
     * Same shape as refusing: one repository call for the given config, with no checks on item
     * before it is forwarded.
     */
    override suspend fun approveAdditionalPrice(item: AdditionalPriceConfigEntity): Completion {
        return runCatching {
            additionalPriceHandlerRepository.approveAdditionalPrice(item)
        }.fold(
            onSuccess = { Completion.Done },
            onFailure = {
                println("Error in foldUpdate:\n")
                Completion.Error(it)
            }
        )
    }

    /**
     * Repeated proposals with the same item each reach the repository, because nothing here
     * remembers earlier calls.
     */
    override suspend fun proposeAdditionalPrice(item: AdditionalPriceConfigEntity): Completion {
        return runCatching {
            additionalPriceHandlerRepository.proposeAdditionalPrice(item)
        }.fold(
            onSuccess = { Completion.Done },
            onFailure = {
                println("Error in foldUpdate:\n")
                Completion.Error(it)
            }
        )
    }
}
