/*
 * Holds a city's name, its translatable title and a state code as immutable values.
 */
package city

import app.translation.TranslatableTitleEntity as TranslatableTitle

data class CityEntity(
    val name: String,
    val nameTranslations: TranslatableTitle,
    val stateСode: String
)
