/*
 * Declares a pluggable byte-stream transform. encode wraps either a read channel or a write
 * channel, and decode wraps a read channel; each returns another channel. The coroutine context
 * defaults to empty.
 */
package io.ktor.util

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.InternalAPI
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

@InternalAPI
public interface Encoder {
    public fun encode(
        source: ByteReadChannel,
        coroutineContext: CoroutineContext = EmptyCoroutineContext,
    ): ByteReadChannel

    public fun encode(
        channel: ByteWriteChannel,
        coroutineContext: CoroutineContext = EmptyCoroutineContext,
    ): ByteWriteChannel

    public fun decode(
        source: ByteReadChannel,
        coroutineContext: CoroutineContext = EmptyCoroutineContext,
    ): ByteReadChannel
}
