/*
 * Closed set of runtime targets, so a when over Platform can be exhaustive. Js and WasmJs also
 * record whether they run in a browser or Node.
 */
package io.ktor.util

import io.ktor.utils.io.InternalAPI

public sealed class Platform {
    public data class Js(val jsPlatform: JsPlatform) : Platform()

    public data class WasmJs(val jsPlatform: JsPlatform) : Platform()

    public data object Jvm : Platform()

    @InternalAPI
    public data object Native : Platform()

    public enum class JsPlatform {
        Browser,
        Node,
    }
}
