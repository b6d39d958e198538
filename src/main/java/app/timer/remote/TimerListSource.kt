/*
 * Suspending contract that loads a list of EnvironmentEntity values.
 */
package app.timer.remote

import app.environment.EnvironmentEntity

interface TimerListSource {

    suspend fun loadTimers(): List<EnvironmentEntity>

}
