/*
 * Base item with id and title; translations, icon and active flag default.
 */
package app.translation

open class TitledItem(
    val id: String,
    val title: String,
    val translatableTitle: TranslatableTitleEntity = TranslatableTitleEntity(),
    val icon: String = "",
    val active: Boolean = false,
)
