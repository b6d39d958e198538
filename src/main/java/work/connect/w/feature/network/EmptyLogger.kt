/*
 * Logging function that accepts each message and discards it.
 */
package work.connect.w.feature.network

class EmptyLogger(): (String) -> Unit {
    override fun invoke(p1: String) { // do nothing
    }
}
