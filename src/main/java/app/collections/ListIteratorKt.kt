/*
 * Lets a ComposerHelper drive for loops, reading get(0) up to size() minus one.
 */
package app.collections

operator fun <T> ComposerHelper<T>.iterator() = object: Iterator<T> {
    var index = 0

    // size() is read on every check, so the loop follows the current size.
    override fun hasNext() = index < size()

    override fun next() = get(index++)

}
