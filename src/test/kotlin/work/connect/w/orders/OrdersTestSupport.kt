package work.connect.w.orders

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.test.core.app.ActivityScenario
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import org.robolectric.Shadows.shadowOf
import stubs.BackendStandIn
import work.connect.w.MainActivity

/** The orders screens' add-image button: an empty button (no text, no description) laid out in a ConstraintLayout. */
val addImageButton = SemanticsMatcher("the add-image button") { node ->
    node.config.getOrNull(SemanticsProperties.Role) == Role.Button &&
        SemanticsProperties.Text !in node.config && SemanticsProperties.ContentDescription !in node.config &&
        node.parent?.config?.any { it.key.name == "DesignInfoProvider" } == true
}

/** A small PNG-headed file as a person's gallery would hold it. */
fun photoFile(name: String): File =
    File.createTempFile("order-", "-$name").apply { writeBytes(byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47, 1, 2, 3)) }

/** Answers the image picker the app just started (GetContent) with [photo], as the system's picker would. */
fun ActivityScenario<MainActivity>.pickImage(photo: File) = onActivity { activity ->
    val request = shadowOf(activity).nextStartedActivityForResult
    // This must run after the app has started the picker, because it answers the latest request
    // with RESULT_OK and the photo's file Uri as the data.
    shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
}

/** An order as the backend's database holds it (images: a JSON array of {id, contentType, url}). */
fun BackendStandIn.seedOrder(
    id: String, number: Int, createdBy: String, comment: String, category: Triple<String, String, String>, images: String = "[]",
) {
    // This replaces any stored order with the same id. The values go into the JSON unescaped, so a
    // quote would break it. The number must be 1 to 9 to give a valid day in createdAt, and
    // priceTo is 100 × number + 100, e.g. 300 for order 2.
    store.table<JsonObject>("orders")[id] = JsonParser.parseString(
        """{"_id":"$id","number":$number,"status":"NEW","createdBy":"$createdBy","createdAt":"2026-01-0${number}T10:00:00Z",
           "categoryId":"${category.first}","subcategoryId":"${category.second}","clarificationId":"${category.third}","city":"Istanbul","district":"Kadikoy",
           "address":"Moda street $number","priceFrom":100,"priceTo":${100 * number + 100},"comment":"$comment",
           "completionDeadline":"2027-01-10T00:00:00.000Z","executionTime":7200000,"images":$images,"tasks":[]}"""
    ).asJsonObject
}

