package app.theme2

import android.content.Context
import androidx.compose.ui.graphics.Color

/**
 * An object providing utility function to resolve a color
 */
object ColorResolver {

    /**
     * Resolves a color resource ID to a corresponding Compose Color value.
     *
     * @param context The context used to access resources.
     * @param id The resource ID of the color to resolve.
     * @return The resolved color value.
     */
    fun resolveColor(context: Context, id: Int): Color {

        // Passing the context theme lets theme-dependent color resources resolve against the
        // current theme instead of the default one.
        val color = context.resources.getColor(id, context.theme)

        // The ARGB int is wrapped as a Compose Color.
        return Color(color)
    }
}
