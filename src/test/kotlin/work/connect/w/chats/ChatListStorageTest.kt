/*
 * Checks the Room paging source behind the chats list against an in-memory database. Twelve rows
 * are stored and read as two pages, newest first. A thirteenth insert must then invalidate that
 * source, so that a new source starts with the new row.
 */
package work.connect.w.chats

import android.app.Application
import androidx.paging.PagingSource
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.chat.model3.ChatStorageModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import work.connect.w.feature.common.chats.storage.database.AppDatabase
import work.connect.w.feature.common.chats.storage.model.ChatTypeModel
import java.util.Date

/** The chats list reads its rows from the app's Room database, a page at a time, newest chat first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatListStorageTest {

    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java).build()

    @After
    fun close() = db.close()

    /**
     * Each step of n adds one minute to the Date, so a higher n is a later chat and chat12 is the
     * newest of the first batch.
     */
    private fun chat(n: Int) = ChatStorageModel("chat$n", false, "user$n", "me", "2024-01-01", Date(1_700_000_000_000L + n * 60_000L), ChatTypeModel.Cooperation)

    @Test
    fun pagesComeNewestFirstAndAStoredChatInvalidatesTheList() = runBlocking {
        db.chatDao().insertChats((1..12).map(::chat))
        val source = db.chatDao().pagingSource()

        // The first load returns 10 of the 12 rows, chat12 down to chat3. nextKey 10 is the offset
        // of the next page, and itemsAfter counts the 2 rows left.
        val first = source.load(PagingSource.LoadParams.Refresh(null, 10, false)) as PagingSource.LoadResult.Page
        assertEquals((12 downTo 3).map { "chat$it" }, first.data.map { it.id })
        assertNull(first.prevKey)
        assertEquals(10, first.nextKey)
        assertEquals(2, first.itemsAfter)

        // Appending from offset 10 returns the last 2 rows, and nextKey is null because nothing
        // lies beyond them.
        val second = source.load(PagingSource.LoadParams.Append(10, 10, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("chat2", "chat1"), second.data.map { it.id })
        assertNull(second.nextKey)
        assertEquals(10, second.prevKey)

        var invalidated = false
        source.registerInvalidatedCallback { invalidated = true }
        db.chatDao().insertChats(listOf(chat(13)))
        // Room reports table changes asynchronously, so the test polls every 20 ms for up to 5 s
        // instead of asserting at once.
        val until = System.currentTimeMillis() + 5_000
        while (!invalidated && System.currentTimeMillis() < until) Thread.sleep(20)
        assertTrue("a stored chat invalidates the paged list", invalidated)

        // An invalidated source is not reused, so a new source is opened; it sees 13 rows, loads
        // 10 and leaves 3 after.
        val fresh = db.chatDao().pagingSource().load(PagingSource.LoadParams.Refresh(null, 10, false)) as PagingSource.LoadResult.Page
        assertEquals("chat13", fresh.data.first().id)
        assertEquals(3, fresh.itemsAfter)
    }
}
