/*
 * Once app settings are fetched successfully, five feature checks are registered with
 * `FeatureManager`, each paired with its own callback object; the fetched settings themselves are
 * not read.
 */
package app.metrics

import com.facebook.internal.FeatureManager
import com.facebook.internal.FetchedAppSettings
import com.facebook.internal.FetchedAppSettingsManager

import features.DataFeatureCallbacks
import features.EventFeatureCallbacks
import features.PrivacyFeatureCallbacks

/** Registers the feature checks once the app settings have been fetched. */
class FeatureSettingsListener : FetchedAppSettingsManager.FetchedAppSettingsCallback {

    override fun onSuccess(fetchedAppSettings: FetchedAppSettings?) {
        FeatureManager.checkFeature(FeatureManager.Feature.AAM, EventFeatureCallbacks.AAM)
        FeatureManager.checkFeature(FeatureManager.Feature.RestrictiveDataFiltering, DataFeatureCallbacks.RESTRICTIVE_DATA_FILTERING)
        FeatureManager.checkFeature(FeatureManager.Feature.PrivacyProtection, PrivacyFeatureCallbacks.PRIVACY_PROTECTION)
        FeatureManager.checkFeature(FeatureManager.Feature.EventDeactivation, EventFeatureCallbacks.EVENT_DEACTIVATION)
        FeatureManager.checkFeature(FeatureManager.Feature.IapLogging, DataFeatureCallbacks.IAP_LOGGING)
    }

    /**
     * A failed fetch registers no feature checks, so none of the callbacks run.
     */
    override fun onError() {
    }
}
