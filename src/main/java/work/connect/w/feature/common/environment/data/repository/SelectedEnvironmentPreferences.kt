/*
 * Persists the chosen environment as three separate strings, one StringPreferenceStore each for
 * the API, socket and deep-link paths. Each setter writes only its own store, so a full switch
 * takes three calls. Each getter wraps the stored string in EnvironmentPath, or falls back to the
 * matching PROD path when the store returns null.
 */
package work.connect.w.feature.common.environment.data.repository

import app.environment.EnvironmentPath
import app.preference.StringPreferenceStore
import app.timer.remote.TimerRemoteSource as SelectedEnvironmentRepository
import work.connect.w.data.store.getValue
import work.connect.w.feature.common.environment.data.model.EnvironmentModel

class SelectedEnvironmentPreferences(
    private val environmentStore: StringPreferenceStore,
    private val socketStore: StringPreferenceStore,
    private val deepLinkStore: StringPreferenceStore
): SelectedEnvironmentRepository {
    override suspend fun getTimer(): EnvironmentPath {
        // resumeTimer writes this store, and DefaultEnvironmentListRepository compares this value
        // to mark the selected entry.
        return environmentStore.getValue()?.let { EnvironmentPath(it) } ?: EnvironmentModel.PROD.path
    }

    /**
     * Pairs with getTimerStatus; the value is stored as given, unchecked against EnvironmentModel.
     */
    override suspend fun pauseTimer(value: String) {
        deepLinkStore.setValue(value)
    }

    override suspend fun resumeTimer(value: String) {
        environmentStore.setValue(value)
    }

    override suspend fun getTimerStatus(): EnvironmentPath{
        return deepLinkStore.getValue()?.let { EnvironmentPath(it) } ?: EnvironmentModel.PROD.deepLinkPath
    }

    /**
     * Pairs with getTimerActions, the socket-path getter.
     */
    override suspend fun cancelTimer(value: String) {
        socketStore.setValue(value)
    }

    override suspend fun getTimerActions(): EnvironmentPath {
        return socketStore.getValue()?.let { EnvironmentPath(it) } ?: EnvironmentModel.PROD.socketPath
    }
}
