/*
 * Loads categories from the "/category/" endpoint with the Ktor client and converts the response
 * items to CategoryEntity values using convertAll with the injected mapper.
 */
package work.connect.w.feature.common.home.all.categories.data.repository

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import app.category.CategoryModelList
import app.category2.CategoryEntity
import app.mostviewed.domain.AllCategoriesRepository
import translation3.AllCategoriesDataSource
import mapping.convertAll

class DefaultAllCategoriesRepository(
    private val httpClient: HttpClient,
    private val mapper: AllCategoriesDataSource,
) : AllCategoriesRepository {
    override suspend fun getAllCategories(): List<CategoryEntity> {
        // Exceptions from the request or from decoding are not caught here, so they reach the
        // caller.
        val response = httpClient.get<CategoryModelList>("/category/")
        return response.items.convertAll(mapper)
    }
}
