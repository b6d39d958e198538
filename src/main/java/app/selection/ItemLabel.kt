/*
 * Open base holding an id, a title, a TranslatableTitle and a default-title flag.
 */
package app.selection

open class ItemLabel(
    open val id: String = "",
    open val title: String,
    open val translatableTitle: TranslatableTitle,
    open val isDefaultTitleItem: Boolean = false
)
