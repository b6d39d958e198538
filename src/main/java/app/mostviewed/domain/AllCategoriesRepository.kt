/*
 * Suspending source for the full list of category entities.
 */
package app.mostviewed.domain

import app.category2.CategoryEntity

interface AllCategoriesRepository {

    suspend fun getAllCategories(): List<CategoryEntity>

}
