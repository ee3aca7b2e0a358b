/*
 * Serializable reply holding a single ok flag; a missing ok field decodes as true.
 */
package io.zalnotro.mobile.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class SimpleOkResponse(val ok: Boolean = true)
