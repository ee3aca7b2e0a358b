package app.http

import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Address

/**
 * A specific route to reach a webserver.
 */
class Route(
    val address: Address,

    /**
     * The proxy to use for this route.
     */
    val proxy: Proxy,

    /**
     * The IP address and port where TCP connections should be initiated.
     */
    val socketAddress: InetSocketAddress,
) {
    /**
     * Two routes are equal only when address, proxy and socket address all match.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Route) {
            return other.address == address &&
                other.proxy == proxy &&
                other.socketAddress == socketAddress
        }
        return false
    }

    override fun hashCode(): Int {
        // The hash mixes the same three fields as equals, keeping equal routes in the same bucket.
        var hash = 17
        hash = 31 * hash + address.hashCode()
        hash = 31 * hash + proxy.hashCode()
        hash = 31 * hash + socketAddress.hashCode()
        return hash
    }

    /**
     * Only the socket address is printed, so unequal routes can share the same string.
     */
    override fun toString() = "Route{$socketAddress}"
}
