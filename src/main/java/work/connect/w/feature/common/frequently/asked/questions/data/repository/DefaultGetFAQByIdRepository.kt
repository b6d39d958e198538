package work.connect.w.feature.common.frequently.asked.questions.data.repository

import b7.mapToEntity
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import app.title.map.TitleMapper
import work.connect.w.feature.common.frequently.asked.questions.data.model.FAQModel
import faq2.FaqEntity
import app.lookup.CountryLookup

class DefaultGetFAQByIdRepository(
    private val ktorClient: HttpClient,
    private val faqModelMapper: TitleMapper
): CountryLookup {
    override suspend fun getFAQById(id: String): FaqEntity {
        // The id goes into the path unescaped, so the base URL configured on the client decides
        // the host and the id must be a plain path segment.
        return  ktorClient.get<FAQModel>("/faq/$id").mapToEntity(faqModelMapper)
    }
}
