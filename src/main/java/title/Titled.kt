/*
 * Marks types that expose a title as an Int value.
 */
package title

interface Titled {
    val title: Int
}
