package work.connect.w.testing

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.SemanticsNodeInteractionsProvider
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.printToString
import java.io.File

/**
 * Writes what the screen shows under target/screens: NAME.txt (the semantics tree of every window) and
 * NAME.png (the activity's window, drawn by Robolectric's native graphics).
 */
fun SemanticsNodeInteractionsProvider.dumpScreen(activity: Activity, name: String): String {
    // The system property screens.dir overrides the default target/screens.
    val dir = File(System.getProperty("screens.dir", "target/screens")).apply { mkdirs() }
    val roots = onAllNodes(isRoot())
    // There is one root per window (dialogs included). Int.MAX_VALUE prints the full depth of each
    // tree.
    val text = roots.fetchSemanticsNodes().indices.joinToString("\n") { roots[it].printToString(Int.MAX_VALUE) }
    File(dir, "$name.txt").writeText(text)
    val view = activity.window.decorView
    // createBitmap throws on a width or height of 0, as a view gives before layout, so each side
    // is at least 1.
    val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return text
}
