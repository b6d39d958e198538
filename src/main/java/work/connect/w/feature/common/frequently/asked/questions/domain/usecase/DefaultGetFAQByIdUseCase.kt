/*
 * Looks up one FAQ entity by id through the injected lookup, turning a returned value into
 * Result2.Success and a thrown exception into whatever the ErrorLogger call returns.
 */
package work.connect.w.feature.common.frequently.asked.questions.domain.usecase

import faq2.FAQEntity as FaqEntity
import app.lookup.CountryLookup
import app.chat.source2.ProfileSource
import logging.ErrorLogger
import app.result2.Result2

class DefaultGetFAQByIdUseCase(
    private val getFAQByIdRepository: CountryLookup
) : ProfileSource {
    override suspend fun fetchProfile(id: String): Result2<FaqEntity> {
        return runCatching {
            // The id is passed on unchanged, and any exception thrown here is handled by
            // onFailure.
            getFAQByIdRepository.getCountry(id)
        }.fold(
            onSuccess = { Result2.Success(it) },
            onFailure = { ErrorLogger.error(System.out, "Error in foldResult:\n", it, it) }
        )
    }
}
