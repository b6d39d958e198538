/*
 * Immutable value pairing an address, a Proxy and a socket address; equality and hashing use all
 * three, while toString shows only the socket address.
 */
package net.renvanix

import common.HomeScreenScopeHelper
import java.net.InetSocketAddress
import java.net.Proxy

class Route(
  val address: HomeScreenViewModel,
  val proxy: Proxy,
  val socketAddress: InetSocketAddress,
) {
  fun usesHttpProxy(): Boolean {
    // True only when the address carries a proxy and this route's own proxy is of type HTTP.
    return address.proxy != null && proxy.type() === Proxy.Type.HTTP
  }

  override fun equals(other: Any?): Boolean {
    return other is Route &&
        other.address == address &&
        other.proxy == proxy &&
        other.socketAddress == socketAddress
  }

  override fun hashCode(): Int {
    // Seed 17 and multiplier 31 fold the three hashes in order, so equal routes hash equally.
    var result = 17
    result = 31 * result + address.hashCode()
    result = 31 * result + proxy.hashCode()
    result = 31 * result + socketAddress.hashCode()
    return result
  }

  override fun toString(): String {
    return HomeScreenScopeHelper.stringBuilderOf("Route{")
      .append(socketAddress)
      .append('}')
      .toString()
  }
}
