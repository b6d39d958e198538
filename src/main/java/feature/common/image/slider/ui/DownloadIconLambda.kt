/*
 * Draws ic_download via IconKt.a, passing a value read by composer.x(ColorsKt.a).e(), or calls
 * composer.y() when it skips.
 */
package feature.common.image.slider.ui

import androidx.compose.material.ColorsKt
import androidx.compose.material.IconKt
import b1.k_2
import gg.p
import k0.d_2
import work.connect.w.R

internal object DownloadIconLambda : p<d_2, Int, Unit> {
    override operator fun invoke(composer: d_2, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if (changed and 0xB xor 0x2 != 0 || !composer.r()) {
            IconKt.a(
                k_2.I(R.drawable.ic_download, composer, 0),
                null,
                null,
                composer.x(ColorsKt.a).e(),
                composer,
                56,
                0b100
            )
        } else {
            composer.y()
        }
    }
}
