/*
 * Reads one inset value from the WindowInsetsKt composition local and combines it with the
 * incoming modifier through c_2.h0, all inside a replaceable group.
 */
package work.connect.w.feature.common.user.info.ui.view

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import b7.e_2
import com.google.accompanist.insets.WindowInsetsKt
import j1.c_2

// Modifier factory behind the header's statusBarsPadding()
object HeaderStatusBarsPadding : (Modifier, Composer, Int) -> Modifier {

    override fun invoke(p1: Modifier, p2: Composer, p3: Int): Modifier {
        p2.startReplaceableGroup(-1764407723)
        val padded = c_2.h0(
            p1,
            e_2.a2(p2.consume(WindowInsetsKt.a).d(), false, true, false, false, 0.0f, 0.0f, 0.0f, 0.0f, p2, 384, 506)
        )
        // This end call must pair with the start call above, or the composer's group structure is
        // left unbalanced.
        p2.endReplaceableGroup()
        return padded
    }
}
