/*
 * Parses backend JSON with Gson into the notification and favourite-user models and runs them
 * through the app's mappers, which are built here by hand from their sub-mappers. Each test maps
 * one full document, to check that fields carry across. It then maps one holding only an id, to
 * check the defaults the mappers fill in for absent fields.
 */
package work.connect.w.profile

import app.notification.mapper.NotificationItemMapper
import app.notification.mapper.NotificationNameMapper
import app.notification.mapper.NotificationTypeMapper
import app.role2.UserRoleMapper
import app.translation.map.TranslatableTitleDtoMapper
import com.google.gson.Gson
import favorite.model.FavoriteUserModel
import itemmapping.UserItemMapper
import notification.NotificationItemModel
import work.connect.w.feature.common.notifications.common.domain.entity.NotificationNameEntity
import work.connect.w.feature.common.notifications.common.domain.entity.NotificationTypeEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import titled.TitledItemMapper
import work.connect.w.core.common_enum.domain.user.UserRoleEntity

/** The notification and favourite-user JSON the backend sends, read as the app reads it (Gson) and mapped. */
class RemoteMappersTest {

    private val gson = Gson()
    /**
     * The type, name and title mappers are passed in, so the item mapper delegates enum and text
     * conversion to them.
     */
    private val notifications = NotificationItemMapper(NotificationTypeMapper(), NotificationNameMapper(), TranslatableTitleDtoMapper())
    private val favourites = UserItemMapper(TitledItemMapper(), UserRoleMapper())

    @Test
    fun aNotificationKeepsWhatItCarriesAndFillsWhatItLacks() {
        // The wire name OrderPriceFixed maps to the PriceFixed entity. Type, read flag, values and
        // referrer pass through as sent.
        val full = notifications.map(gson.fromJson("""{"_id":"n1","name":"OrderPriceFixed","type":"Declined","isRead":true,
            "recipientId":"u1","referrerTo":"chat9","message":{"textTranslations":{"en":"Price %values","tr":"Fiyat %value"},
            "values":["250"]}}""", NotificationItemModel::class.java))
        assertEquals(NotificationNameEntity.PriceFixed, full.name)
        assertEquals(NotificationTypeEntity.Declined, full.type)
        assertEquals(listOf("250"), full.message.values)
        assertEquals("Fiyat %s", full.message.text?.tr)  // the placeholder as the app formats it
        assertEquals("chat9", full.referrerTo)

        // Only the id: a welcome information message, unread, with no text and no referrer.
        val bare = notifications.map(gson.fromJson("""{"_id":"n2","createdAt":"not a date"}""", NotificationItemModel::class.java))
        // With name and type absent, the mapper falls back to Welcome and Information. An
        // unparseable createdAt does not make the mapping throw.
        assertEquals(NotificationNameEntity.Welcome, bare.name)
        assertEquals(NotificationTypeEntity.Information, bare.type)
        assertFalse(bare.isRead)
        assertEquals(emptyList<String>(), bare.message.values)
        // Missing ids come back as empty strings, not null.
        assertEquals("" to "", bare.recipientId to bare.referrerTo)
    }

    @Test
    fun aFavouriteUserTakesTheSubcategoryAndTypeOfServiceAsItsServices() {
        // Subcategory and clarification become the two services, in that order. The clarification
        // also becomes typeOfService.
        val user = favourites.map(gson.fromJson("""{"_id":"s1","firstName":"Bora","role":"SPECIALIST","priceFrom":100,
            "category":{"_id":"c1","title":"Repair"},"subcategory":{"_id":"c2","title":"Plumbing"},
            "clarification":{"_id":"c3","title":"Pipes"},"isFavorite":true,"rating":"4.5"}""", FavoriteUserModel::class.java))
        assertEquals(listOf("Plumbing", "Pipes"), user.services?.map { it.title })
        assertEquals("Pipes", user.typeOfService?.title)
        // An absent priceTo becomes 0.
        assertEquals(100 to 0, user.priceFrom to user.priceTo)
        assertEquals(UserRoleEntity.Specialist, user.userRole)

        // Only the id: empty texts, no services, and a specialist (the role the list shows by default).
        val bare = favourites.map(gson.fromJson("""{"_id":"c9"}""", FavoriteUserModel::class.java))
        assertEquals(listOf("", ""), listOf(bare.firstName, bare.city))
        assertEquals(emptyList<Any>(), bare.services)
        // Category has no fallback and stays null, unlike the text fields.
        assertNull(bare.category)
        assertEquals(UserRoleEntity.Specialist, bare.userRole)
        // An absent isFavorite reads as false.
        assertFalse(bare.isFavorite)
    }
}
