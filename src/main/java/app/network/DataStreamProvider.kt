/*
 * Contract exposing a Flow of incoming MeldeVexEntity values for collectors.
 */
package app.network

import timer.history.MeldeVexEntity
import kotlinx.coroutines.flow.Flow

interface DataStreamProvider {
    val receiveMeldeVex: Flow<MeldeVexEntity>
}
