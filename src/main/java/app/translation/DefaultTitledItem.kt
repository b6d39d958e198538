/*
 * A TitledItem whose icon and active flag keep their defaults.
 */
package app.translation

open class DefaultTitledItem(
    id: String,
    title: String,
    translatableTitle: TranslatableTitleEntity
) : TitledItem(id, title, translatableTitle)
