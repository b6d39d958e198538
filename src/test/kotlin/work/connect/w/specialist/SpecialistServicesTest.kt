package work.connect.w.specialist

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.percentOffset
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.addCategory
import stubs.addCity
import stubs.addDistrict
import stubs.addService
import stubs.addTypeOfService
import stubs.addUser
import stubs.serveBlog
import stubs.serveCatalog
import stubs.serveProfileArea
import stubs.serveSpecialist
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.testing.AppTest
import work.connect.w.testing.allowPatchAsAndroidDoes

/**
 * Job 19: the specialist creates a service from the orders feed (catalogue, place, schedule through ScheduleDialog,
 * price, comment), then edits and deletes it from the profile's My services (ServicesScreen, EditServiceScreen).
 */
class SpecialistServicesTest : AppTest() {

    @Test
    fun theSpecialistCreatesEditsAndDeletesAService() {
        allowPatchAsAndroidDoes()
        backend.serveSpecialist(); backend.serveCatalog(); backend.serveBlog(); backend.serveProfileArea()
        val repairs = backend.addCategory("Repairs")
        val plumbing = backend.addService(repairs, "Plumbing")
        val faucets = backend.addTypeOfService(plumbing, "Faucets")
        // The district is added under the same code as the city, which ties it to that city.
        backend.addCity("Istanbul", "34")
        backend.addDistrict("34", "Istanbul", "Kadikoy")
        val token = backend.addUser(role = "SPECIALIST", firstName = "Sam")
        storeSession(UserRoleEntity.Specialist, token)
        // The table is fetched once and read after each save; after launch its size must be 0.
        val services = backend.store.table<JsonObject>("services")

        launch {
            // From the main screen's orders feed, "+" opens the new service form.
            waitForText("Repairs")
            compose.onNode(hasText("Search")).performClick()
            waitForText("All orders: 0")
            // The top bar's icons are sorted left to right, so the last one, the rightmost, is
            // "+".
            click(topIconButtons().last())
            // The selectors are filled in order: category, service, type, then city and district.
            choose("Select an industry", "Repairs")
            choose("Select a service", "Plumbing")
            choose("Select a type of service", "Faucets")
            choose("Select a city", "Istanbul")
            choose("Select a district", "Kadikoy")

            // Working hours: Monday and Wednesday, Monday from 9 (the hour wheel moves one hour a tap; the last tap's
            // move ends when Save closes the picker).
            compose.onNode(hasText("Set working hours") and hasClickAction()).performScrollTo().performClick()
            waitForText("Monday")
            // Indexes 0 and 2 are Monday and Wednesday, as the summary text checked below shows.
            toggle(0, on = true)
            toggle(2, on = true)
            // The first "8:00" on screen is Monday's start time; only that one is changed.
            compose.onAllNodes(hasText("8:00"))[0].performClick()
            waitForText("Set working time")
            // Idling after each tap makes the next tap land only after the wheel has handled the
            // previous one.
            repeat(10) {
                // Each tap lands at 85% of the wheel's height, in its lower part.
                compose.onNode(hourWheel()).performTouchInput { click(percentOffset(0.5f, 0.85f)) }
                compose.waitForIdle()
            }
            compose.onNode(hasText("Save") and hasAnyAncestor(isDialog())).performClick()
            // The rightmost button of the dialog's top bar closes the schedule dialog and keeps
            // the chosen days.
            click(dialogTopButtons().last())
            // Only Monday's start time changed; Wednesday keeps the 8:00 default.
            waitForText("Working hours: monday 09:00 - 16:00, wednesday 8:00 - 16:00")

            // A price range whose start is above its end keeps Save disabled until it is mended.
            val fields = compose.onAllNodes(hasSetTextAction())
            // The text fields in order are address, price from, price to and comment, as the
            // stored priceFrom and priceTo checked below show.
            fields[0].performScrollTo().performTextInput("Moda street 5")
            fields[1].performScrollTo().performTextReplacement("300")
            fields[2].performScrollTo().performTextReplacement("250")
            fields[3].performScrollTo().performTextInput("Taps and faucets fixed the same day")
            // From 300 and to 250 puts the start above the end, so Save stays disabled. With from
            // lowered to 100 it becomes enabled.
            compose.onNode(hasText("Save")).performScrollTo().assertIsNotEnabled()
            fields[1].performScrollTo().performTextReplacement("100")
            compose.onNode(hasText("Save")).performScrollTo().assertIsEnabled().performClick()
            waitForText("All orders: 0")
            val created = services.values.single()
            // The stored row's fields are read as strings and compared as one list, so a single
            // failure shows every value.
            assertEquals(listOf(backend.store.table<String>("sessions")[token], repairs, plumbing, faucets, "Istanbul", "Moda street 5"),
                listOf("createdBy", "categoryId", "subcategoryId", "clarificationId", "city", "address").map { created[it].asString })
            assertEquals(listOf(100, 250), listOf(created["priceFrom"].asInt, created["priceTo"].asInt))
            // Start times are stored as 1970-01-01 UTC timestamps; only each day's first
            // working-hours entry is compared.
            assertEquals(listOf("MONDAY" to "1970-01-01T09:00:00.000Z", "WEDNESDAY" to "1970-01-01T08:00:00.000Z"), created.days())

            // Profile -> settings -> My services: the service's card, opened, shows what was saved.
            compose.onAllNodes(hasText("Profile") and hasClickAction())[0].performClick()
            waitForText("My account")
            // On the profile screen, the last top icon is settings.
            click(topIconButtons().last())
            compose.onNode(hasText("My services")).performClick()
            waitForText("Service: Plumbing")
            compose.onAllNodes(hasContentDescription("Edit"))[1].performClick()
            waitForText("09:00 - 16:00")
            listOf("Moda street 5", "Wednesday", "100 - 250 ₺").forEach { compose.onNode(hasText(it)).assertExists() }

            // Edit: Tuesday instead of Wednesday, up to 400, another comment.
            compose.onAllNodes(hasContentDescription("Edit"))[0].performClick()
            // The edit form loads before its schedule summary appears, so the test waits for any
            // text containing "Working hours:".
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Working hours:", substring = true)).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasText("Working hours:", substring = true) and hasClickAction()).performScrollTo().performClick()
            waitForText("Monday")
            // Index 1 (Tuesday) is ticked and index 2 (Wednesday) unticked. Tuesday takes the 8:00
            // default start.
            toggle(1, on = true)
            toggle(2, on = false)
            click(dialogTopButtons().last())
            waitForText("Working hours: monday 09:00 - 16:00, tuesday 8:00 - 16:00")
            val editFields = compose.onAllNodes(hasSetTextAction())
            // In the edit form, index 2 is the upper price and index 3 the comment.
            editFields[2].performScrollTo().performTextReplacement("400")
            editFields[3].performScrollTo().performTextReplacement("Taps, faucets and showers")
            compose.onNode(hasText("Save")).performScrollTo().performClick()
            waitForText("Service: Plumbing")
            // Polls the stored row until priceTo is 400, then reads the comment and schedule from
            // that same row.
            compose.waitUntil(10_000) { services.values.single()["priceTo"].asInt == 400 }
            val edited = services.values.single()
            assertEquals("Taps, faucets and showers", edited["comment"].asString)
            assertEquals(listOf("MONDAY" to "1970-01-01T09:00:00.000Z", "TUESDAY" to "1970-01-01T08:00:00.000Z"), edited.days())

            // Delete, confirmed: the list is empty.
            compose.onNode(hasContentDescription("Delete")).performClick()
            waitForText("Are you sure you want to delete this service?")
            compose.onNode(hasText("Yes")).performClick()
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Service: Plumbing")).fetchSemanticsNodes().isEmpty() }
        }
        assertEquals(0, services.size)
    }

    /** Opens the form's selector [field] and picks [item] from its list. */
    private fun choose(field: String, item: String) {
        waitForText(field)
        compose.onNode(hasText(field) and hasClickAction()).performScrollTo().performClick()
        waitFor(hasText(item) and hasAnyAncestor(isDialog()))
        compose.onNode(hasText(item) and hasAnyAncestor(isDialog()) and hasClickAction()).performClick()
        // Waits until exactly one clickable node carries the item's text. That means the dialog's
        // list has closed and the field shows the choice.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(item) and hasClickAction()).fetchSemanticsNodes().size == 1 }
    }

    /** Ticks or unticks the dialog's day [index] and waits until the view model (on its IO context) has done so. */
    private fun toggle(index: Int, on: Boolean) {
        // The day is picked by its index among the toggleable nodes, which is also how the wait
        // below re-reads it.
        compose.onAllNodes(isToggleable())[index].performClick()
        compose.waitUntil(10_000) {
            // ToggleableState(on) is On for true and Off for false, so the same wait works for
            // ticking and unticking.
            compose.onAllNodes(isToggleable()).fetchSemanticsNodes()[index].config[SemanticsProperties.ToggleableState] == ToggleableState(on)
        }
    }

    private fun click(nodeId: Int) = compose.onNode(SemanticsMatcher("node $nodeId") { it.id == nodeId }).performClick()

    /** Unlabelled icon buttons of the screen's top bar, left to right. */
    private fun topIconButtons() = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        .filter { it.boundsInRoot.top < 100f && it.boundsInRoot.width in 1f..80f && it.config.getOrNull(SemanticsProperties.Text) == null }
        .sortedBy { it.boundsInRoot.left }.map { it.id }

    /** Unlabelled buttons of a dialog's top bar (back, done), left to right. */
    private fun dialogTopButtons() = compose.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog())).fetchSemanticsNodes()
        .filter { it.boundsInRoot.top < 130f && it.config.getOrNull(SemanticsProperties.Text) == null }
        .sortedBy { it.boundsInRoot.left }.map { it.id }

    /** The time picker's hour wheel (the NumberPicker it shows in an AndroidView). */
    private fun hourWheel() = hasAnyAncestor(isDialog()) and SemanticsMatcher("a view without text or action") {
        // Matches a dialog node with no text and no click action that merges its descendants'
        // semantics.
        it.config.getOrNull(SemanticsProperties.Text) == null && it.config.getOrNull(SemanticsActions.OnClick) == null &&
            it.config.isMergingSemanticsOfDescendants
    }

    /**
     * Each schedule entry becomes its day paired with the timeFrom of its first working-hours
     * entry; an empty workingHours array makes this throw.
     */
    private fun JsonObject.days() = getAsJsonArray("schedule").map { it.asJsonObject }
        .map { it["day"].asString to it.getAsJsonArray("workingHours")[0].asJsonObject["timeFrom"].asString }
}
