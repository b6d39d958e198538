/*
 * Picks the drawable shown for a gender. Female and male each get their own picture, while guest
 * and any other value fall back to the undefined-user picture.
 */
package app.gender.ui

import work.connect.w.R
import work.connect.w.core.base.data.ImageVO
import work.connect.w.core.common_enum.domain.gender.GenderEntity

fun GenderEntity.toImageResource(): ImageVO.Resource {
    return when (this) {
        GenderEntity.Female -> ImageVO.Resource(R.drawable.female)
        GenderEntity.Male -> ImageVO.Resource(R.drawable.male)
        GenderEntity.Guest -> ImageVO.Resource(R.drawable.undefined_user)
        else -> ImageVO.Resource(R.drawable.undefined_user)
    }
}
