/*
 * Suspending timer contract: three getters return an EnvironmentPath, while pause, resume and
 * cancel take a timer id.
 */
package app.timer.remote

import app.environment.EnvironmentPath

interface TimerRemoteSource {
    suspend fun getTimer(): EnvironmentPath
    suspend fun pauseTimer(timerId: String)
    suspend fun resumeTimer(timerId: String)
    suspend fun getTimerStatus(): EnvironmentPath
    suspend fun cancelTimer(timerId: String)
    suspend fun getTimerActions(): EnvironmentPath
}
