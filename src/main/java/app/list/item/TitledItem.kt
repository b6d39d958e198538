package app.list.item

import app.navigation2.FeatureNavHost

/**
 * Base for list items; order, width and height are kept as given.
 */
abstract class TitledItem(
    val order: Int,
    val width: Int,
    val height: Int,
    val title: String,
    subtitle: String,
    badge: Int? = null,
    iconId: Int = 0
) : FeatureNavHost()
{
    // The badge the constructor is given (none by default).
    val badge: Int? = badge

    override val route: String get() = title

    fun title(): String = title
}
