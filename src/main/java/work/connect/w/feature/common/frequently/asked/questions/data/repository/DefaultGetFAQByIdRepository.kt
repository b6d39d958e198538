/*
 * Fetches one FAQ by sending a GET to /faq/ followed by the given code, then maps the decoded
 * FAQModel through the injected TitleMapper into an FAQEntity.
 */
package work.connect.w.feature.common.frequently.asked.questions.data.repository

import mapping.mapWith
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import app.title.map.TitleMapper
import faq.FAQModel
import faq2.FAQEntity as FaqEntity
import app.lookup.CountryLookup

class DefaultGetFAQByIdRepository(
    private val ktorClient: HttpClient,
    private val faqModelMapper: TitleMapper
): CountryLookup {
    override suspend fun getCountry(isoCode: String): FaqEntity {
        // The generic get decodes the response body as FAQModel before mapWith applies the mapper.
        return  ktorClient.get<FAQModel>("/faq/$isoCode").mapWith(faqModelMapper)
    }
}
