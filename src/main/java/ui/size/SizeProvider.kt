/*
 * Suspending source of a Size, either fixed or based on the screen.
 */
package ui.size

interface SizeProvider {

    suspend fun getSize(): Size
}
