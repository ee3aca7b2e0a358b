/*
 * Models a provider balance as whole cents under "balance_cents"; currency defaults to XOF, and
 * "as_of" may be absent.
 */
package io.zalnotro.mobile.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProviderBalanceDto(
    val provider: String,
    @SerialName("balance_cents") val balanceCents: Long,
    val currency: String = "XOF",
    @SerialName("as_of") val asOf: String? = null,
)
