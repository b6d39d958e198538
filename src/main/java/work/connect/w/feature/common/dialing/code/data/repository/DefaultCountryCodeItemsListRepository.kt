/*
 * Loads the country code list with one GET to the relative path /country-codes, parsing the body
 * as CountryCodeListModel, then converts its items to CountryCodeEntity values through the
 * injected mapper.
 */
package work.connect.w.feature.common.dialing.code.data.repository

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import app.mapper5.ContentMapper
import mapping.mapList
import phone.models.CountryCodeListModel
import phone2.CountryCodeEntity
import app.tags.source.TagListSource

internal class DefaultCountryCodeItemsListRepository(
    private val httpClient: HttpClient,
    private val countryCodeModelMapper: ContentMapper,
) : TagListSource {

    override suspend fun loadTags(): List<CountryCodeEntity> {
        val countryCodeListModel = httpClient.get<CountryCodeListModel>("/country-codes")

        return countryCodeListModel.items.mapList(countryCodeModelMapper)
    }
}
