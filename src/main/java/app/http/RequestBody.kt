package app.http

import java.io.File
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
     * The last argument of ContentRequestBody tells the content kinds apart: 1 for ByteString and
     * 0 for File.
     */
    companion object {
        // Kind 1 wraps ByteString content.
        @JvmStatic
        @Deprecated("Use the content-first overload.")
        fun create(
            contentType: MediaType?,
            content: ByteString,
        ): RequestBody = ContentRequestBody(contentType, content, 1)

        // Kind 0 wraps file content.
        @JvmStatic
        @Deprecated("Use the content-first overload.")
        fun create(
            contentType: MediaType?,
            file: File,
        ): RequestBody = ContentRequestBody(contentType, file, 0)

        /**
         * A String is handed to RequestBodyFactory.fromString with its content type; encoding is
         * decided there.
         */
        @JvmStatic
        @Deprecated("Use the content-first overload.")
        fun create(
            contentType: MediaType?,
            content: String,
        ): RequestBody = RequestBodyFactory.fromString(content, contentType)

        /**
         * The whole array is sent: offset 0 and byteCount content.size, so a 10-byte array gives a
         * body of length 10.
         */
        @JvmStatic
        @Deprecated("Use the content-first overload.")
        fun create(
            contentType: MediaType?,
            content: ByteArray,
        ): RequestBody = RequestBodyFactory.fromBytes(contentType, content, 0, content.size)

        @JvmStatic
        @Deprecated("Use the content-first overload.")
        fun create(
            contentType: MediaType?,
            content: ByteArray,
            offset: Int,
        ): RequestBody = RequestBodyFactory.fromBytes(contentType, content, offset, content.size)

        @JvmStatic
        @Deprecated("Use the content-first overload.")
        fun create(
            contentType: MediaType?,
            content: ByteArray,
            offset: Int,
            byteCount: Int,
        ): RequestBody = RequestBodyFactory.fromBytes(contentType, content, offset, byteCount)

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
