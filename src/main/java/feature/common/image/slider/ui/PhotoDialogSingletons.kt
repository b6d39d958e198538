/*
 * Holds four shared p<d_2, Int, Unit> values, each built once by x6.c_2.r from a fixed integer
 * key, false, and one of the icon or error-state singletons.
 */
package feature.common.image.slider.ui

import gg.p
import k0.d_2

internal object PhotoDialogSingletons {
    @JvmField
    var lambda1: p<d_2, Int, Unit> = x6.c_2.r(
        -985535928, false,
        ShareIconLambda
    )

    @JvmField
    var lambda2: p<d_2, Int, Unit> = x6.c_2.r(
        -985535819, false,
        DownloadIconLambda
    )

    @JvmField
    var lambda3: p<d_2, Int, Unit> = x6.c_2.r(
        -985535420, false,
        DeleteIconLambda
    )

    @JvmField
    var lambda4: p<d_2, Int, Unit> = x6.c_2.r(
        -985541354, false,
        ErrorStateLambda
    )

}
