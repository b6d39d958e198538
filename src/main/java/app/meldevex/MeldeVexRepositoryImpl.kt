package app.meldevex

import app.network.DataStreamProvider
import kotlinx.coroutines.flow.Flow
import timer.history.MeldeVexEntity

internal class MeldeVexRepositoryImpl(
    receiveMeldeVexRepository: DataStreamProvider,
) : MeldeVexProvider {

    /**
     * Returns the provider's stream as is, with no mapping, buffering or error handling here.
     */
    override fun observeMeldeVex(): Flow<MeldeVexEntity> {
        return repository.receiveMeldeVex
    }

    /**
     * Declared after observeMeldeVex but initialised at construction, before any call can read
     * it.
     */
    private val repository = receiveMeldeVexRepository
}
