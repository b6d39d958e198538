/*
 * Loads three independent lists concurrently and packs them into one AllHomeContent. It returns
 * Success when all three loads finish and Failure carrying the thrown error otherwise. Only the
 * position of each call in the awaitAll list ties its result to its section.
 */
package work.connect.w.feature.common.main.home.domain.usecase.all_home_content

import app.mostviewed.domain.AllCategoriesRepository
import app.categories.CategorySectionEntity
import homecontent.AllHomeContent
import itemlist.ItemListSource
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import app.mostviewed.model2.MostViewedEntity
import mostviewedsection.MostViewedSectionEntity
import dorvovik.DorvoVikEntity
import dorvovik.DorvoVikSectionEntity
import provider.ItemSource
import remote2.RemoteDataSource
import app.result2.Result2

class DefaultAllHomeContentUseCase(
    private val mostViewedRepository: ItemSource,
    private val dorvoVikRepository: ItemListSource,
    private val categoriesRepository: AllCategoriesRepository,
) : RemoteDataSource {
    /**
     * `awaitAll` over differently typed Deferreds returns a list of their common supertype, so
     * each element is cast back. These casts are unchecked, which is why the warning is
     * suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getAllHomeContent(): Result2<AllHomeContent> = runCatching {
        // The async children share this scope. If one throws, the others are cancelled and the
        // exception reaches runCatching.
        coroutineScope {
            // The indices used below depend on this order: 0 is DorvoVik, 1 is most viewed and 2
            // is categories. With both mock sources delaying 2000 ms, the wait is about two
            // seconds, not four.
            val items = awaitAll(
                async { dorvoVikRepository.getDorvoVikList() },
                async { mostViewedRepository.getMostViewedList() },
                async { categoriesRepository.getAllCategories() },
            )
            AllHomeContent(
                DorvoVikSectionEntity(items[0] as List<DorvoVikEntity>),
                MostViewedSectionEntity(items[1] as List<MostViewedEntity>),
                // List is covariant, so this erased cast fits the section's element type.
                CategorySectionEntity(items[2] as List<Nothing>),
            )
        }
    }.fold(
        onSuccess = { Result2.Success(it) },
        onFailure = { error ->
            println("Error in foldResult:\n$error")
            Result2.Failure(error)
        },
    )
}
