package work.connect.w.feature.common.internet.connection

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.net.NetworkRequest
import android.net.NetworkRequest.Builder
import androidx.lifecycle.LifecycleOwner
import connectivity.InternetConnectionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.InetSocketAddress

internal class DefaultInternetConnectionManager(
    context: Context
) : InternetConnectionManager {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val activeNetworks: MutableSet<Network> = HashSet()
    /**
     * Set in onCreate; onDestroy before onCreate throws because it is still uninitialised.
     */
    lateinit var networkCallback: ConnectivityManager.NetworkCallback

    private val networkRequest: NetworkRequest =
        Builder()
            .addCapability(NET_CAPABILITY_INTERNET)
            .addTransportType(TRANSPORT_WIFI)
            .addTransportType(TRANSPORT_CELLULAR)
            .build()

    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Starts as true, so the app reads as connected until the first callback reports otherwise.
     */
    private val hasValidNetworks = MutableStateFlow(true)

    override val isConnected: StateFlow<Boolean> = hasValidNetworks.asStateFlow()

    /**
     * Function to actively check validated networks
     */
    private fun checkValidNetworks() = scope.launch { hasValidNetworks.emit(activeNetworks.isNotEmpty()) }

    override fun onCreate(owner: LifecycleOwner) {
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            /**
             * Opens a socket over the network before counting it as active,
             * so that only networks that really reach the internet are kept.
             */
            override fun onAvailable(network: Network) {
                // Null capabilities mean the network is already gone, so it is skipped.
                connectivityManager.getNetworkCapabilities(network)?.let { capabilities ->
                    if (capabilities.hasCapability(NET_CAPABILITY_INTERNET)) {
                        scope.launch {
                            // Connects to the probe address (8.8.8.8:53 by default) with a one-second timeout; any IOException,
                            // including a timeout or a null socket, counts the network as
                            // unreachable and leaves it out of the set.
                            val hasInternetConnectivity = try {
                                (network.socketFactory.createSocket()
                                    ?: throw IOException("Socket is null.")).use {
                                    it.connect(
                                        InetSocketAddress(probeHost(), probePort()),
                                        1000
                                    ) // Google's DNS unless the probe settings name another
                                    true
                                }
                            } catch (_: IOException) {
                                false
                            }

                            if (hasInternetConnectivity) {
                                // The set is a plain HashSet that onLost also changes, so adds are
                                // moved onto the main thread instead of running on the IO thread
                                // the probe uses.
                                withContext(Dispatchers.Main) {
                                    if (connectivityManager.getNetworkCapabilities(network) != null) {
                                        activeNetworks.add(network)
                                        checkValidNetworks()
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Removing a network that never passed the probe has no effect; the flow is still
            // recomputed.
            override fun onLost(network: Network) {
                scope.launch(Dispatchers.Main) {
                    activeNetworks.remove(network)
                    checkValidNetworks()
                }
            }
        }.also { connectivityManager.registerNetworkCallback(networkRequest, it) }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        connectivityManager.unregisterNetworkCallback(networkCallback)
        // After this the scope cannot be relaunched, so the manager is not reusable after
        // onDestroy.
        scope.cancel()
    }

    companion object {
        /** System property naming the host the connectivity probe connects to (default 8.8.8.8). */
        const val PROBE_HOST_PROPERTY = "wconnect.internet.probe.host"

        /** System property naming the port the connectivity probe connects to (default 53). */
        const val PROBE_PORT_PROPERTY = "wconnect.internet.probe.port"

        fun probeHost(): String = System.getProperty(PROBE_HOST_PROPERTY) ?: "8.8.8.8"

        fun probePort(): Int = System.getProperty(PROBE_PORT_PROPERTY)?.toIntOrNull() ?: 53
    }
}
