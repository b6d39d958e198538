/*
 * Gates on-device processing of app events behind a chain of checks. The instrumentation guard is
 * checked first, then the settings and device checks, and only then the remote service lookup, so
 * later checks run only if earlier ones pass. Every failure path ends in false instead of
 * propagating, whether it is a disabled guard or a caught Throwable reported to handleError.
 */
package app.analytics.facebook

import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import instrument.InstrumentationGuard
import sdk.SdkSettings
import util.DeviceUtils

internal object FacebookOnDeviceGate {

    val purchaseEvents = setOf("fb_mobile_purchase", "StartTrial", "Subscribe")

    /**
     * True when event usage isn't limited, processing isn't restricted and the
     * remote service is available.
     */
    @JvmStatic
    fun shouldUseOnDeviceProcessing(): Boolean {
        if (InstrumentationGuard.isDisabled(FacebookOnDeviceGate::class.java)) {
            return false
        }
        return try {
            var enabled = false
            if (!SdkSettings.isEventUsageLimited(SdkSettings.applicationContext()) && !DeviceUtils.isRestricted()) {
                // A disabled guard on the wrapper class counts as an unavailable service.
                val serviceAvailable = if (!InstrumentationGuard.isDisabled(RemoteServiceWrapper::class.java)) {
                    try {
                        // The availability result is cached after the first lookup
                        if (RemoteServiceWrapper.b == null) {
                            RemoteServiceWrapper.b = RemoteServiceWrapper.a(SdkSettings.applicationContext()) != null
                        }
                        RemoteServiceWrapper.b ?: false
                    } catch (e: Throwable) {
                        // Errors here are reported against the wrapper class and stop at this
                        // catch.
                        InstrumentationGuard.handleError(e, RemoteServiceWrapper::class.java)
                        false
                    }
                } else {
                    false
                }
                if (serviceAvailable) {
                    enabled = true
                }
            }
            enabled
        } catch (e: Throwable) {
            InstrumentationGuard.handleError(e, FacebookOnDeviceGate::class.java)
            false
        }
    }
}
