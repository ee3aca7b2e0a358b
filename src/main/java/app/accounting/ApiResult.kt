/*
 * Models every outcome of a mobile API call as a sealed hierarchy, so callers can branch with an
 * exhaustive when. Only ApiSuccess carries a value; every failure is an ApiResult<Nothing>, which
 * fits any expected type.
 */
package app.accounting

/**
 * Outcome of one call of [AccountRemoteDataSource]. HTTP outcomes map as follows: 2xx gives
 * [ApiSuccess]; the error body's code (ApiErrorResponse) picks [SessionNotRegistered],
 * [SessionRevoked], [NotProvisionedFailure] or [Unavailable]; otherwise 401 gives
 * [NoSessionResult], 400/422 [ValidationErrorResult], 5xx [ServerError], anything else
 * [Unexpected]. An IOException gives [NetworkError].
 */
sealed interface ApiResult<out T>

data class ApiSuccess<out T>(val value: T) : ApiResult<T>

/**
 * No usable session. status is null when there is no token at all (no request was made), else the
 * HTTP status the backend refused the token with.
 */
open class NoSessionResult(val status: Int?) : ApiResult<Nothing> {
    /**
     * NoSessionResult is not a data class, so this gives it readable text, for example in the
     * message of the exception fetchCaptureConfig throws; SessionNotRegistered, as a data object,
     * prints its own name instead.
     */
    override fun toString(): String = "NoSessionResult(status=$status)"
}

/** The token is valid but this device is not activated for the account; a kind of missing session. */
data object SessionNotRegistered : NoSessionResult(403)

/** This device was activated, then revoked; previousStatus is the status it had before. */
data class SessionRevoked(val previousStatus: String?) : ApiResult<Nothing>

/** The account exists but has no tenant provisioned on the backend. */
data object NotProvisionedFailure : ApiResult<Nothing>

/** The backend could not check the session right now. */
data object Unavailable : ApiResult<Nothing>

/** The backend rejected the request's input; field and code come from the error body. */
data class ValidationErrorResult(val message: String, val field: String? = null, val code: String? = null) : ApiResult<Nothing>

data class ServerError(val status: Int) : ApiResult<Nothing>

data class NetworkError(val cause: Throwable) : ApiResult<Nothing>

/**
 * Any status not mapped to another result, and also a 2xx reply whose body didn't decode.
 */
data class Unexpected(val status: Int) : ApiResult<Nothing>
