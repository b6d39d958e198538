/*
 * Contract for checking internet reachability on demand, releasing the monitor, and receiving
 * connectivity-change callbacks.
 */
package network.connectivity

interface ConnectivityMonitor {
    fun isConnected(): Boolean
    fun unregister()
    fun interface ConnectivityListener {
        fun onConnectivityChanged(isConnected: Boolean)
    }
}
