/*
 * Exposes an enabled flag as a stream that collectors observe over time.
 */
package profile

import kotlinx.coroutines.flow.Flow

interface FlagSource {
    fun observeEnabled(): Flow<Boolean>
}
