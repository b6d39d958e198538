package app.network

import timer.history.MeldeVexEntity
import yi.c_2

/**
 * Exposes timer history entries through a single stream property.
 */
interface DataStreamProvider {
    val stream: c_2<MeldeVexEntity>
}
