package work.connect.w.home

import androidx.paging.PagingSource
import app.paging.TotalItemsPagingResponse
import app.translation.TitledItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import service.specialist.ServiceWithSpecialistEntity
import specialist.SpecialistMapper
import work.connect.w.R
import work.connect.w.core.base.data.ImageVO
import work.connect.w.core.common_enum.domain.gender.GenderEntity
import work.connect.w.feature.common.list.pagination.source.TotalItemsPagingSource

/** The rules the specialists lists rest on: pages of 10 counted from 0 up to the total, and a card's cost and avatar. */
class SpecialistsPagingAndCardsTest {

    /** A source over [total] numbered items, pages of 10, as the backend pages them. */
    private class NumberedSource(private val total: Int, private val failing: Boolean = false) : TotalItemsPagingSource<Int>() {
        /**
         * Page p holds items p*10 until min(total, p*10 + 10); with 25 items, page 2 holds 20..24.
         */
        override suspend fun loadPageAndReturnTotal(page: Int): TotalItemsPagingResponse<Int> {
            // error() throws IllegalStateException; the test expects load to turn it into
            // LoadResult.Error rather than rethrow it.
            if (failing) error("offline")
            return TotalItemsPagingResponse((page * 10 until minOf(total, page * 10 + 10)).toList(), total)
        }
    }

    /**
     * load is suspending, hence runBlocking; Refresh takes the page key, a load size of 10 and
     * placeholders off.
     */
    private fun load(source: NumberedSource, key: Int?) = runBlocking {
        source.load(PagingSource.LoadParams.Refresh(key, 10, false))
    }

    @Test
    fun pagesRunUntilTheTotalIsReached() {
        // A null key loads page 0; its next key is 1 since 10 items fall short of the 25.
        val first = load(NumberedSource(25), null) as PagingSource.LoadResult.Page
        assertEquals((0..9).toList(), first.data)
        assertEquals(1, first.nextKey)
        val last = load(NumberedSource(25), 2) as PagingSource.LoadResult.Page
        assertEquals(listOf(20, 21, 22, 23, 24), last.data)
        // Page 2 reaches the total of 25, so there is no next key.
        assertNull(last.nextKey)
        // Exactly one full page: no next page; nothing at all: an empty page with no next page.
        assertNull((load(NumberedSource(10), 0) as PagingSource.LoadResult.Page).nextKey)
        val empty = load(NumberedSource(0), null) as PagingSource.LoadResult.Page
        assertTrue(empty.data.isEmpty())
        assertNull(empty.nextKey)
        // A failed request becomes the error state the list shows.
        assertTrue(load(NumberedSource(25, failing = true), 0) is PagingSource.LoadResult.Error)
    }

    @Test
    fun aCardShowsItsPriceRangeAndFallsBackToTheGenderPicture() {
        val mapper = SpecialistMapper()
        val withRange = mapper.map(entity(priceFrom = 100, priceTo = 300, avatar = "https://img.test/a.png"))
        assertEquals("100-300", withRange.cost)
        assertEquals(ImageVO.Url("https://img.test/a.png"), withRange.avatarUri)
        assertEquals("Door fitting", withRange.professions.single().title)
        assertEquals("Carpentry", withRange.navigationTitle)
        // No upper price (or not above the lower one): only the lower price; no avatar: the gender's picture.
        val fromOnly = mapper.map(entity(priceFrom = 100, priceTo = 0, avatar = ""))
        assertEquals("100", fromOnly.cost)
        // The entity is Female, so the fallback avatar is the female drawable.
        assertEquals(ImageVO.Resource(R.drawable.female), fromOnly.avatarUri)
    }

    private fun entity(priceFrom: Int, priceTo: Int, avatar: String) = ServiceWithSpecialistEntity(
        userId = "user1", district = "Kadikoy", rating = 4.5f, city = "Istanbul", birthday = null, email = null,
        gender = GenderEntity.Female, updatedAt = null, createdAt = null, avatar = avatar, firstName = "Selin", lastName = "Kaya",
        category = TitledItem("1", "Carpentry"), services = listOf(TitledItem("2", "Door fitting")), typeOfService = null,
        priceFrom = priceFrom, priceTo = priceTo, description = null, isOnline = true, completedOrders = 3, feedbackСount = 2,
        popular = false, isFavorite = false, purchasedPromotion = emptyList(),
    )
}
