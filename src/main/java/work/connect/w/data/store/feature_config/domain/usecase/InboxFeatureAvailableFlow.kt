package work.connect.w.data.store.feature_config.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import feature.configuration.FeatureConfiguration

/**
 * Maps each feature configuration to its inbox availability flag.
 */
class InboxFeatureAvailableFlow(private val upstream: Flow<FeatureConfiguration>) : Flow<Boolean> {

    /**
     * Cold flow: each collect starts a new collection of upstream and emits the notification (inbox) flag for every
     * config, without dropping duplicates.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { config ->
            collector.emit(config.notification)
        }
    }
}
