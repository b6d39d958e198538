/*
 * Holds a name with its translations and compares by value, so two items are equal only when both
 * name and translations are equal.
 */
package app.district

import app.translation.TranslatableTitleEntity as TranslatableTitle

class SourceItemWithText(
    val name: String,
    val nameTranslations: TranslatableTitle
) {
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is SourceItemWithText -> false
        name != other.name -> false
        nameTranslations != other.nameTranslations -> false
        else -> true
    }

    /**
     * The hash is the name hash times 31 plus the translations hash, which agrees with equals
     * using both fields.
     */
    override fun hashCode() = name.hashCode() * 31 +
        nameTranslations.hashCode()

    override fun toString() = StringBuilder("DistrictEntity(name=").append(name).append(", nameTranslations=").append(nameTranslations).append(')').toString()
}
