/*
 * Returns the same Size given at construction on every getSize call.
 */
package ui.size

data class FixedSizeProvider(val size: Size) : SizeProvider {

    override suspend fun getSize(): Size {
        return size
    }
}
