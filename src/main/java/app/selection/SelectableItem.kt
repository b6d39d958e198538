/*
 * Item label that adds a mutable selection flag, settable through a second constructor.
 */
package app.selection

data class SelectableItem(
    override val id: String = "",
    override val title: String,
    override val translatableTitle: TranslatableTitle,
    override val isDefaultTitleItem: Boolean = false
) : ItemLabel(id, title, translatableTitle, isDefaultTitleItem) {
    /**
     * Declared outside the primary constructor, so it is left out of equals, hashCode, copy and
     * toString: items differing only here compare equal, and copy() resets it to false.
     */
    var isSelected: Boolean = false

    // the last flag is passed on to the primary constructor
    constructor(
        id: String = "",
        title: String = "",
        translatableTitle: TranslatableTitle = TranslatableTitle(),
        isSelected: Boolean = false,
        isDefaultTitleItem: Boolean = false
    ) : this(id, title, translatableTitle, isDefaultTitleItem) {
        // Runs after the primary constructor, replacing the false initializer.
        this.isSelected = isSelected
    }
}
