/*
 * Singleton l_2 over ImageVO whose C ignores the image and does nothing.
 */
package feature.common.image.slider.ui

import gg.l_2
import work.connect.w.core.base.data.ImageVO

internal object ErrorItemLambda : l_2<ImageVO, Unit> {
    override fun C(image: ImageVO) {}
}
