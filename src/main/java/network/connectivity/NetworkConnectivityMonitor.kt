/*
 * Tracks whether any network offers internet, using ConnectivityManager callbacks. Creating the
 * object registers the callback in init, so monitoring starts right away and lasts until
 * unregister is called. On each available or lost event, it recomputes the overall state across
 * all networks and passes one boolean to the listener. isConnected answers the same question on
 * demand, without the event override.
 */
package network.connectivity

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

@SuppressLint("MissingPermission")
class NetworkConnectivityMonitor(
    private val connectivityManager: ConnectivityManager,
    private val listener: ConnectivityMonitor.ConnectivityListener
) : ConnectivityMonitor {

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            updateConnectivity(network, isConnected = true)
        }

        override fun onLost(network: Network) {
            updateConnectivity(network, isConnected = false)
        }
    }

    init {
        // Request internet capability for the monitor
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        // Callbacks arrive only for networks that match this INTERNET-capability request.
        connectivityManager.registerNetworkCallback(request, networkCallback)
    }

    override fun isConnected(): Boolean {
        // Check all available networks to determine if any have internet
        return connectivityManager.allNetworks.any { network ->
            hasInternetCapability(network)
        }
    }

    override fun unregister() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    private fun hasInternetCapability(network: Network): Boolean {
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        // A network whose capabilities come back null counts as having no internet.
        return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    /**
     * The event's own network is judged by the event flag, even if allNetworks still lists it. For
     * example, if Wi-Fi is lost while a cellular network still has internet, the listener still
     * gets true.
     */
    private fun updateConnectivity(network: Network, isConnected: Boolean) {
        // Recalculate global internet state
        val hasAnyInternet = connectivityManager.allNetworks.any { net ->
            if (net == network) isConnected else hasInternetCapability(net)
        }
        listener.onConnectivityChanged(hasAnyInternet)
    }
}
