/*
 * Renders a fixed error state: unless it skips, it calls ImageSliderContent with 0, e_2.D1 of one
 * ImageVO.Resource for ic_smth_went_wrong, and the four no-op lambdas, so none of the callbacks
 * passed has any effect.
 */
package feature.common.image.slider.ui

import b7.e_2
import gg.p
import k0.d_2
import work.connect.w.R
import work.connect.w.core.base.data.ImageVO

internal object ErrorStateLambda : p<d_2, Int, Unit> {
    override operator fun invoke(composer: d_2, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if (changed and 0xB xor 0x2 != 0 || !composer.r()) {
            // The 224646 passed with the composer is a fixed constant and does not depend on
            // changed.
            ImageSliderContent(
                0, e_2.D1(ImageVO.Resource(R.drawable.ic_smth_went_wrong)),
                ErrorRetryLambda, ErrorItemLambda,
                ErrorLoaderLambda1, ErrorLoaderLambda2,
                composer, 224646
            )
        } else {
            composer.y()
        }
    }
}
