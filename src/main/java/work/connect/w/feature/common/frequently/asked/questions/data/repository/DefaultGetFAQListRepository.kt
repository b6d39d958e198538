/*
 * Loads the FAQ list with a GET to /faq/, decodes it as FAQListModel, and turns each of its items
 * into an FAQEntity using the injected TitleMapper.
 */
package work.connect.w.feature.common.frequently.asked.questions.data.repository

import mapping.mapList
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import app.title.map.TitleMapper
import faq.FAQListModel
import faq2.FAQEntity as FaqEntity
import app.lookup.CountryListProvider

class DefaultGetFAQListRepository(
    private val ktorClient: HttpClient,
    private val faqModelMapper: TitleMapper
): CountryListProvider {

    override suspend fun getCountries(): List<FaqEntity> {
        val faqListModel = ktorClient.get<FAQListModel>("/faq/")
        // Only the items field is mapped and returned to the caller.
        return faqListModel.items.mapList(faqModelMapper)
    }
}
