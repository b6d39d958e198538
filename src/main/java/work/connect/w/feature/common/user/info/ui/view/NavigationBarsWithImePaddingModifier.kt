/*
 * Reads two inset values from the WindowInsetsKt composition local and keeps their combination in
 * the composer's remembered slot. It merges that combination into the incoming modifier through
 * c_2.h0, and the whole computation runs inside an outer replaceable group.
 */
package work.connect.w.feature.common.user.info.ui.view

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import b7.e_2
import com.google.accompanist.insets.WindowInsetsKt
import j1.c_2
import k8.k_2
import w6.d_2

// Modifier factory behind the content's navigationBarsWithImePadding()
object NavigationBarsWithImePaddingModifier : (Modifier, Composer, Int) -> Modifier {

    override fun invoke(p1: Modifier, p2: Composer, p3: Int): Modifier {
        p2.startReplaceableGroup(-1141332164)
        val windowInsets = WindowInsetsKt.a
        val navigationBars = p2.consume(windowInsets).c()
        val ime = p2.consume(windowInsets).a()

        // remembered combination of both inset types, rebuilt when either changes
        p2.startReplaceableGroup(-3686552)
        // The Boolean or is not lazy, so both changed calls run on every composition and the
        // composer compares both stored values each time.
        val invalid = p2.changed(navigationBars) or p2.changed(ime)
        var combinedInsets = p2.rememberedValue()
        // Composer.Empty means nothing has been stored yet, so the first composition also builds
        // the combination.
        if (invalid || combinedInsets === Composer.Empty) {
            combinedInsets = d_2.A(navigationBars, ime)
            p2.updateRememberedValue(combinedInsets)
        }
        p2.endReplaceableGroup()

        val padded = c_2.h0(
            p1,
            e_2.a2(combinedInsets as k_2.b_2, true, false, true, true, 0.0f, 0.0f, 0.0f, 0.0f, p2, 27696, 484)
        )
        // Closes the outer group opened at the start; the inner group was already closed after the
        // remembered value.
        p2.endReplaceableGroup()
        return padded
    }
}
