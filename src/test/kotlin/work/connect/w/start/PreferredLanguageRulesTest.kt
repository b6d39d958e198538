/*
 * Tests the language stores and the Accept-Language interceptor against a real preferences
 * DataStore in a temporary directory, with no activity or Koin. DefaultPreferredLanguageStore
 * keeps a language's name under one string key. CachingPreferredLanguageStore wraps it, and
 * AcceptLanguageHeaderInterceptor reads the caching store while ktorHttpClient talks to a
 * BackendStandIn.
 */
package work.connect.w.start

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import io.ktor.client.request.get
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import stubs.ApiResponse
import stubs.BackendStandIn
import work.connect.w.feature.common.locale.data.CachingPreferredLanguageStore
import work.connect.w.feature.common.locale.data.DefaultPreferredLanguageStore
import work.connect.w.feature.common.locale.domain.PreferredLanguageEntity
import work.connect.w.feature.network.ktorHttpClient
import work.connect.w.feature.session.ui.AcceptLanguageHeaderInterceptor
import java.nio.file.Files

/** The stored language as the stores read it back, and the Accept-Language header every request carries. */
class PreferredLanguageRulesTest {

    /**
     * The DataStore does its work in this scope; cleanUp cancels it before deleting the directory
     * that holds the file.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val dir = Files.createTempDirectory("language").toFile()
    /**
     * JUnit makes a new instance for each test, so every test starts from its own empty
     * preferences file.
     */
    private val preferences = PreferenceDataStoreFactory.create(scope = scope) { dir.resolve("settings.preferences_pb") }
    private val key = stringPreferencesKey("PreferredLanguageStore")

    @After
    fun cleanUp() {
        scope.cancel()
        dir.deleteRecursively()
    }

    @Test
    fun storedNamesReadBackAsLanguagesAndUnknownOnesAsNone() = runBlocking {
        val store = DefaultPreferredLanguageStore(preferences)
        // Nothing stored: the read ("update") gives the caller's default.
        assertEquals(PreferredLanguageEntity.English, store.updatePreferredLanguage(PreferredLanguageEntity.English))
        // As the next assertion shows, clearPreferredLanguage with a language stores that
        // language's name, here "Turkish".
        store.clearPreferredLanguage(PreferredLanguageEntity.Turkish)
        assertEquals("Turkish", preferences.data.first()[key])
        assertEquals(PreferredLanguageEntity.Turkish, store.updatePreferredLanguage(PreferredLanguageEntity.English))
        // A name no language has (say, written by another version) reads as none, not as a failure.
        preferences.edit { it[key] = "Klingon" }
        // The argument is what the read gives when the stored name matches no language, so null
        // here shows the unknown name reads as none.
        assertNull(store.updatePreferredLanguage(null))
        // Clearing with none removes the key.
        store.clearPreferredLanguage(null)
        assertNull(preferences.data.first()[key])
    }

    @Test
    fun theCachingStoreSeesItsOwnWriteAndAWriteMadeElsewhereOnceObserved() = runBlocking {
        val inner = DefaultPreferredLanguageStore(preferences)
        val caching = CachingPreferredLanguageStore(inner)
        caching.clearPreferredLanguage(PreferredLanguageEntity.Russian)
        assertEquals(PreferredLanguageEntity.Russian, caching.updatePreferredLanguage(PreferredLanguageEntity.English))
        // This write bypasses the cache. Observing reads the new value, and from then on the
        // caching read gives Turkish rather than the Russian it held.
        inner.clearPreferredLanguage(PreferredLanguageEntity.Turkish)
        assertEquals(PreferredLanguageEntity.Turkish, caching.observePreferredLanguage(null).first())
        assertEquals(PreferredLanguageEntity.Turkish, caching.updatePreferredLanguage(PreferredLanguageEntity.English))
    }

    @Test
    fun requestsCarryTheStoredLanguageOrEnglish() = BackendStandIn().use { backend ->
        backend.get("/api/v1/echo-language") { ApiResponse.ok(mapOf("language" to it.header("Accept-Language"))) }
        val store = CachingPreferredLanguageStore(DefaultPreferredLanguageStore(preferences))
        val interceptor = AcceptLanguageHeaderInterceptor(store)
        // stateInterceptor runs the interceptor on each request builder, so the header follows
        // whatever the store holds at request time.
        val client = ktorHttpClient("https://${backend.apiHost}/api/v1", stateInterceptor = { interceptor.intercept(this) })
        fun language() = runBlocking { client.get<Map<String, String>>("/echo-language")["language"] }

        // With nothing stored, the header is "en". Each later write changes the next request's
        // header, e.g. Turkish to "tr".
        assertEquals("en", language())
        runBlocking { store.clearPreferredLanguage(PreferredLanguageEntity.Turkish) }
        assertEquals("tr", language())
        runBlocking { store.clearPreferredLanguage(PreferredLanguageEntity.Russian) }
        assertEquals("ru", language())
    }
}
