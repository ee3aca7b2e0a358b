package app.http

import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.BufferedSink
import okio.ByteString

/**
 * The body of an HTTP request.
 *
 * Body implementations must define the [contentType] of the data, [contentLength], and [writeTo] the data.
 */
abstract class RequestBody {

    /**
     * Returns the [MediaType] for this body.
     */
    abstract fun contentType(): MediaType?

    /**
     * Returns the number of bytes that will be written to [writeTo].
     */
    abstract fun contentLength(): Long

    /**
     * Writes the request body to `sink`.
     */
    abstract fun writeTo(sink: BufferedSink)

    /**
     * Returns true if this body is one-shot and this body must not be transmitted twice.
     */
    open fun isOneShot(): Boolean = false

    /**
     * Returns true if this body supports duplex communication.
     */
    open fun isDuplex(): Boolean = false

    /**
     * The ByteString and File bodies come from OkHttp's own factories, handed back through
     * toAppBody.
     */
    companion object {
        // Wraps ByteString content.
        @JvmStatic
        @Deprecated("Use the content-first overload.")
        fun create(
            contentType: MediaType?,
            content: ByteString,
        ): RequestBody = content.toRequestBody(contentType).toAppBody()

        // Wraps file content.
        @JvmStatic
        @Deprecated("Use the content-first overload.")
        fun create(
            contentType: MediaType?,
            file: File,
        ): RequestBody = file.asRequestBody(contentType).toAppBody()

        /**
         * A String is handed to OkHttp's toRequestBody with its content type; encoding is
         * decided there.
         */
        @JvmStatic
        @Deprecated("Use the content-first overload.")
        fun create(
            contentType: MediaType?,
            content: String,
        ): RequestBody = content.toRequestBody(contentType).toAppBody()

        /**
         * The whole array is sent: offset 0 and byteCount content.size, so a 10-byte array gives a
         * body of length 10.
         */
        @JvmStatic
        @Deprecated("Use the content-first overload.")
        fun create(
            contentType: MediaType?,
            content: ByteArray,
        ): RequestBody = content.toRequestBody(contentType, 0, content.size).toAppBody()

        @JvmStatic
        @Deprecated("Use the content-first overload.")
        fun create(
            contentType: MediaType?,
            content: ByteArray,
            offset: Int,
        ): RequestBody = content.toRequestBody(contentType, offset, content.size - offset).toAppBody()

        @JvmStatic
        @Deprecated("Use the content-first overload.")
        fun create(
            contentType: MediaType?,
            content: ByteArray,
            offset: Int,
            byteCount: Int,
        ): RequestBody = content.toRequestBody(contentType, offset, byteCount).toAppBody()

        /**
         * Each content-first overload only reorders its arguments and forwards to the matching
         * deprecated form, so both forms behave the same.
         */
        @JvmStatic
        fun create(
            file: File,
            contentType: MediaType?,
        ): RequestBody = create(contentType, file)

        @JvmStatic
        fun create(
            content: String,
            contentType: MediaType?,
        ): RequestBody = create(contentType, content)

        @JvmStatic
        fun create(content: ByteString, contentType: MediaType?): RequestBody = create(contentType, content)

        /**
         * With no content type given, the body's contentType() is null.
         */
        @JvmStatic
        fun create(content: ByteArray): RequestBody = create(null, content)

        @JvmStatic
        fun create(content: ByteArray, contentType: MediaType?): RequestBody = create(contentType, content)

        @JvmStatic
        fun create(
            content: ByteArray,
            contentType: MediaType?,
            offset: Int,
        ): RequestBody = create(contentType, content, offset)

        @JvmStatic
        fun create(
            content: ByteArray,
            contentType: MediaType?,
            offset: Int,
            byteCount: Int,
        ): RequestBody = create(contentType, content, offset, byteCount)
    }
}

/** Hands an OkHttp body back as this class; every call goes to the OkHttp body. */
private fun okhttp3.RequestBody.toAppBody(): RequestBody {
    val body = this
    return object : RequestBody() {
        override fun contentType(): MediaType? = body.contentType()

        override fun contentLength(): Long = body.contentLength()

        override fun writeTo(sink: BufferedSink) = body.writeTo(sink)

        override fun isOneShot(): Boolean = body.isOneShot()

        override fun isDuplex(): Boolean = body.isDuplex()
    }
}
