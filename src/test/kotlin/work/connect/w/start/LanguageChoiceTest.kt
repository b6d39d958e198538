package work.connect.w.start

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.addUser
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.testing.AppTest
import java.util.Locale

/** Job 3: the language chosen in the profile settings is stored, and the app, restarted, comes up in it. */
class LanguageChoiceTest : AppTest() {

    private fun storedLanguage() = runBlocking { koin<DataStore<Preferences>>().data.first()[stringPreferencesKey("PreferredLanguageStore")] }

    /**
     * Unlike waitFor, this searches the merged tree. The row's text and its "Selected" description
     * must match on one node.
     */
    private fun waitForMerged(matcher: SemanticsMatcher) =
        compose.waitUntil(20_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theChosenLanguageIsStoredAndTheAppRestartsInIt() {
        // The JVM default locale is saved here and restored in finally, so a change made while
        // choosing Russian does not reach later tests.
        val locale = Locale.getDefault()
        storeSession(UserRoleEntity.Customer, backend.addUser(role = "CUSTOMER"))
        try {
            launch { scenario ->
                waitForText("Orders")
                compose.onNode(hasText("Profile") and hasClickAction()).performClick()
                waitForText("Customer")
                // The settings button: the rightmost unlabeled button of the profile's header.
                val settings = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
                    .filter { it.config.getOrNull(SemanticsProperties.Text) == null && it.boundsInRoot.top < 150f }
                    .maxBy { it.boundsInRoot.right }
                // Matched by semantics id, because no text or description identifies the button.
                compose.onNode(SemanticsMatcher("settings button") { it.id == settings.id }).performClick()
                waitForText("Language")
                compose.onNode(hasText("Language") and hasClickAction()).performClick()
                waitForText("Select language")
                // Nothing chosen yet: the app started in the device's language (English here), stored as the choice.
                waitForMerged(hasText("English") and hasContentDescription("Selected"))
                compose.onNode(hasText("Russian") and hasClickAction()).performClick()
                waitForMerged(hasText("Russian") and hasContentDescription("Selected"))
                // The choice is written asynchronously after the click, so this polls the
                // DataStore until "Russian" is there.
                compose.waitUntil(45_000) { storedLanguage() == "Russian" }
                // The app restarts: the new activity's resources are in Russian, and the screen reads the choice back.
                scenario.recreate()
                scenario.onActivity { assertEquals("ru", it.resources.configuration.locales[0].language) }
                waitForMerged(hasText("Russian") and hasContentDescription("Selected"))
            }
        } finally {
            Locale.setDefault(locale)
        }
    }
}
