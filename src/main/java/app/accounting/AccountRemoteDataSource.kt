/*
 * Turns each endpoint method into one HTTP exchange through the shared private call, which takes a
 * token from AuthRepository and the device id from PrefsRepository, sends JSON on the IO
 * dispatcher and maps the reply onto ApiResult. Query strings are built by query and path pieces
 * are escaped by encode, so callers pass raw values and nulls. Failed replies go through failure,
 * which reads the error body before the status. A 401 makes call ask for one forced refresh and
 * call itself once more, and a SessionRevoked reply runs TenantStateResetter on the preferences
 * DataStore before the result is returned.
 */
package app.accounting

import app.settings.PrefsRepository
import app.settings.TenantStateResetter
import app.settings.dataStore
import androidx.datastore.preferences.core.edit
import io.zalnotro.mobile.data.remote.CaptureConfigDto
import io.zalnotro.mobile.data.remote.dto.ActivateDeviceRequest
import io.zalnotro.mobile.data.remote.dto.ActivateDeviceResponse
import io.zalnotro.mobile.data.remote.dto.ApiErrorResponse
import io.zalnotro.mobile.data.remote.dto.BalanceResponse
import io.zalnotro.mobile.data.remote.dto.JournalResponse
import io.zalnotro.mobile.data.remote.dto.LedgerAccountResponse
import io.zalnotro.mobile.data.remote.dto.ListTransactionsResponse
import io.zalnotro.mobile.data.remote.dto.ManualEntryRequest
import io.zalnotro.mobile.data.remote.dto.ManualEntryResponse
import io.zalnotro.mobile.data.remote.dto.PeriodsResponse
import io.zalnotro.mobile.data.remote.dto.PiecesListResponse
import io.zalnotro.mobile.data.remote.dto.SimpleOkResponse
import io.zalnotro.mobile.data.remote.dto.SubmitCaptureRequest
import io.zalnotro.mobile.data.remote.dto.SubmitCaptureResponse
import io.zalnotro.mobile.data.remote.dto.SummaryResponse
import io.zalnotro.mobile.data.remote.dto.WebSessionResponse
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/*
 * Client of the mobile API, under ServerConfig.apiBaseUrl (https://app.example/api/mobile).
 * Every request carries `Authorization: Bearer <token>` and `X-Zalnotro-Device-Id: <device id>`.
 *
 *   GET  /summary?days=                       fetchSummary          -> SummaryResponse
 *   GET  /transactions?limit=&before_id=&q=   listTransactions      -> ListTransactionsResponse
 *   POST /web-session                         requestWebSession     -> WebSessionResponse
 *   GET  /periods                             fetchPeriods          -> PeriodsResponse
 *   GET  /journal?period=&journal=            fetchJournal          -> JournalResponse
 *   GET  /balance?period=                     getBalance            -> BalanceResponse
 *   GET  /ledger/{account}?period=            fetchLedger           -> LedgerAccountResponse
 *   POST /entries                             createManualEntry     ManualEntryRequest -> ManualEntryResponse
 *   GET  /pieces?limit=                       fetchPieces           -> PiecesListResponse
 *   GET  /capture-config                      fetchCaptureConfig    -> CaptureConfigDto
 *   POST /devices/activate                    activateDevice        ActivateDeviceRequest -> ActivateDeviceResponse
 *   POST /captures                            submitCapture         SubmitCaptureRequest -> SubmitCaptureResponse
 *   DELETE /account                           deleteAccount         -> SimpleOkResponse
 * Built by hand elsewhere, same base and headers:
 *   POST /pieces                multipart/form-data, part "file" -> 201 PieceUploadResponse, or
 *                               400/413/415 PieceUploadError (UploadRepository.postFile)
 *   GET  /pieces/{id}/fichier   the piece's bytes (DownloadPieceTask)
 *   GET  /transactions/export?format=pdf|xlsx|csv|doc   the statement file (ExportTask)
 * Errors come as ApiErrorResponse{error, code, details, previous_status}; see ApiResult for the mapping.
 */
@Singleton
class AccountRemoteDataSource @Inject constructor(
    private val authRepository: AuthRepository,
    private val prefs: PrefsRepository,
) {
    // explicitNulls = false: an absent nullable key decodes as null (TransactionDto.occurredAt has no default).
    private val json = Json { ignoreUnknownKeys = true; explicitNulls = false }

    suspend fun fetchSummary(days: Int): ApiResult<SummaryResponse> =
        call("GET", "/summary" + query("days" to days.toString()), SummaryResponse.serializer())

    /**
     * A null beforeId or query drops out of the query string: listTransactions(50, null, null)
     * requests /transactions?limit=50, while a query of "a b" adds q=a%20b.
     */
    suspend fun listTransactions(limit: Int, beforeId: String?, query: String?): ApiResult<ListTransactionsResponse> =
        call("GET", "/transactions" + query("limit" to limit.toString(), "before_id" to beforeId, "q" to query), ListTransactionsResponse.serializer())

    /**
     * Sends the literal body "{}", so this POST gets a JSON content type and a written body like
     * the other writes.
     */
    suspend fun requestWebSession(): ApiResult<WebSessionResponse> =
        call("POST", "/web-session", WebSessionResponse.serializer(), body = "{}")

    suspend fun fetchPeriods(): ApiResult<PeriodsResponse> =
        call("GET", "/periods", PeriodsResponse.serializer())

    /**
     * Both filters are optional, and with both null the request is plain /journal with no query
     * string at all.
     */
    suspend fun fetchJournal(period: String?, journal: String?): ApiResult<JournalResponse> =
        call("GET", "/journal" + query("period" to period, "journal" to journal), JournalResponse.serializer())

    suspend fun getBalance(period: String?): ApiResult<BalanceResponse> =
        call("GET", "/balance" + query("period" to period), BalanceResponse.serializer())

    /**
     * The account id is escaped as a single path segment, so a "/" in it becomes %2F instead of
     * adding a level: "401 A/B" gives /ledger/401%20A%2FB.
     */
    suspend fun fetchLedger(accountId: String, period: String?): ApiResult<LedgerAccountResponse> =
        call("GET", "/ledger/" + encode(accountId) + query("period" to period), LedgerAccountResponse.serializer())

    /**
     * The request is encoded with the same Json as the replies, so with explicitNulls off its null
     * properties are left out of the body rather than sent as null.
     */
    suspend fun createManualEntry(request: ManualEntryRequest): ApiResult<ManualEntryResponse> =
        call("POST", "/entries", ManualEntryResponse.serializer(), json.encodeToString(ManualEntryRequest.serializer(), request))

    suspend fun fetchPieces(limit: Int): ApiResult<PiecesListResponse> =
        call("GET", "/pieces" + query("limit" to limit.toString()), PiecesListResponse.serializer())

    /** Throws on any failure (CaptureConfigRepository treats every exception as "no catalog"). */
    suspend fun fetchCaptureConfig(): CaptureConfigDto =
        when (val result = call("GET", "/capture-config", CaptureConfigDto.serializer())) {
            is ApiSuccess -> result.value
            else -> throw IOException("capture-config: $result")
        }

    suspend fun activateDevice(request: ActivateDeviceRequest): ApiResult<ActivateDeviceResponse> =
        call("POST", "/devices/activate", ActivateDeviceResponse.serializer(), json.encodeToString(ActivateDeviceRequest.serializer(), request))

    suspend fun submitCapture(request: SubmitCaptureRequest): ApiResult<SubmitCaptureResponse> =
        call("POST", "/captures", SubmitCaptureResponse.serializer(), json.encodeToString(SubmitCaptureRequest.serializer(), request))

    suspend fun deleteAccount(): ApiResult<SimpleOkResponse> =
        call("DELETE", "/account", SimpleOkResponse.serializer())

    /**
     * No token at all gives NoSessionResult(null) without a request. A 401 forces one token refresh
     * and one retry with the [refreshed] token; a second 401 stays the answer.
     */
    private suspend fun <T> call(method: String, path: String, response: KSerializer<T>, body: String? = null, refreshed: String? = null): ApiResult<T> {
        // The retry passes the refreshed token in, so getValidAccessToken is only consulted on the
        // first attempt.
        val token = refreshed ?: authRepository.getValidAccessToken() ?: return NoSessionResult(null)
        val deviceId = prefs.getDeviceId()
        // All blocking connection work runs on Dispatchers.IO and only the result leaves the
        // block, so the revocation reset and the retry below run back in the caller's context.
        val result = withContext(Dispatchers.IO) {
            try {
                val conn = URL(ServerConfig.apiBaseUrl + path).openConnection() as HttpURLConnection
                try {
                    conn.requestMethod = method
                    // Connecting may take up to 30 s and each read may wait up to 60 s; a timeout
                    // is an IOException subclass and ends as NetworkError.
                    conn.connectTimeout = 30_000
                    conn.readTimeout = 60_000
                    conn.setRequestProperty("Authorization", "Bearer $token")
                    conn.setRequestProperty("X-Zalnotro-Device-Id", deviceId)
                    conn.setRequestProperty("Accept", "application/json")
                    if (body != null) {
                        conn.doOutput = true
                        conn.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                        // The body is written and its stream closed before responseCode is read,
                        // because reading the status is what completes the exchange.
                        conn.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
                    }
                    val status = conn.responseCode
                    // Below 400 the reply is read from inputStream, otherwise from errorStream,
                    // which can be null when there is no body; orEmpty turns that into "", which
                    // then fails to decode in failure, so the status alone decides.
                    val text = (if (status < 400) conn.inputStream else conn.errorStream)
                        ?.use { it.readBytes().toString(Charsets.UTF_8) }.orEmpty()
                    if (status in 200..299) {
                        try {
                            // An empty or non-JSON 2xx body, such as a bare 204, or one missing a
                            // required field, throws SerializationException here and gives
                            // Unexpected with that status instead of a success.
                            ApiSuccess(json.decodeFromString(response, text))
                        } catch (e: SerializationException) {
                            Unexpected(status)
                        }
                    } else {
                        failure(status, text)
                    }
                } finally {
                    // disconnect runs on every path, including when reading or decoding throws.
                    conn.disconnect()
                }
            } catch (e: IOException) {
                // Only IOException becomes a result; it covers connect, write and read failures,
                // timeouts included.
                NetworkError(e)
            }
        }
        // A revoked device is no longer activated here: the next start or sign-in activates it again.
        if (result is SessionRevoked) prefs.context.dataStore.edit { TenantStateResetter(prefs)(it) }
        // Only a plain 401 on the first attempt retries. SessionNotRegistered is a NoSessionResult
        // but carries 403, so it returns at once, and NoSessionResult(null) from a missing token
        // returns too.
        if ((result as? NoSessionResult)?.status != 401 || refreshed != null) return result
        // If forceRefresh yields no token the original 401 result is returned; otherwise the whole
        // request, body included, is sent again with the new token.
        return call(method, path, response, body, authRepository.forceRefresh() ?: return result)
    }

    /**
     * Error codes take priority over the HTTP status: a 401 whose body has code session_revoked
     * gives SessionRevoked, not NoSessionResult. A body that isn't a valid ApiErrorResponse, such
     * as an HTML 502 page, leaves error null and the status decides, here ServerError(502).
     */
    private fun failure(status: Int, text: String): ApiResult<Nothing> {
        val error = try {
            json.decodeFromString(ApiErrorResponse.serializer(), text)
        } catch (e: SerializationException) {
            null
        }
        return when {
            error?.code == "session_not_registered" -> SessionNotRegistered
            error?.code == "session_revoked" -> SessionRevoked(error.previousStatus)
            error?.code == "not_provisioned" -> NotProvisionedFailure
            error?.code == "session_unavailable" -> Unavailable
            status == 401 -> NoSessionResult(status)
            // With no parsed body the message falls back to "HTTP 422" or "HTTP 400", and field is
            // taken only when details holds a JSON primitive under "field"; a JSON null there
            // gives a null field.
            status == 400 || status == 422 -> ValidationErrorResult(
                message = error?.error ?: "HTTP $status",
                field = (error?.details?.get("field") as? JsonPrimitive)?.contentOrNull,
                code = error?.code,
            )
            // 5xx becomes ServerError; everything left, for example a 404 or a 403 without one of
            // the codes above, becomes Unexpected.
            status >= 500 -> ServerError(status)
            else -> Unexpected(status)
        }
    }

    /**
     * Pairs with a null value are dropped and the rest are joined with "&" after "?", values
     * escaped by encode and keys left as they are. When all are null joinToString still returns
     * "?" alone, which takeIf turns into an empty string, so the path never ends in a bare "?".
     * The !! only ever sees values that passed the filter.
     */
    private fun query(vararg params: Pair<String, String?>): String =
        params.filter { it.second != null }
            .joinToString("&", prefix = "?") { (k, v) -> k + "=" + encode(v!!) }
            .takeIf { it != "?" }.orEmpty()

    /**
     * URLEncoder uses form encoding and writes a space as "+"; swapping it for %20 makes the value
     * fit a path or a query. A literal "+" in the input was already escaped as %2B, so the replace
     * leaves it alone.
     */
    private fun encode(value: String): String = URLEncoder.encode(value, "UTF-8").replace("+", "%20")
}
