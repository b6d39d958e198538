/*
 * Defines a source that streams MeldeVexEntity values as a Flow.
 */
package app.meldevex

import kotlinx.coroutines.flow.Flow
import timer.history.MeldeVexEntity

interface MeldeVexProvider {
    fun observeMeldeVex(): Flow<MeldeVexEntity>
}
