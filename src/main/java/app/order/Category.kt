/*
 * Describes an order category: id, plain title, icon, and a translatable title imported under the
 * ProfileDetails alias.
 */
package app.order

import app.selection.TranslatableTitle as ProfileDetails
import work.connect.w.core.base.data.ImageVO

data class Category constructor(
    val id: String,
    val title: String,
    val icon: ImageVO,
    val translatableTitle: ProfileDetails
)
