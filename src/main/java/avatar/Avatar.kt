/*
 * One avatar image plus a mutable isSelected flag, which data-class equality and hashing include.
 */
package avatar

import work.connect.w.core.base.data.ImageVO

data class Avatar(
    val image: ImageVO = ImageVO.Url(""),
    var isSelected: Boolean = false,
)
