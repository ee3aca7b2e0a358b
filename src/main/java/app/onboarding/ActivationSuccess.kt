/*
 * Successful activation result holding the tenant id and whether this was the first activation.
 */
package app.onboarding

internal data class ActivationSuccess(
    val tenantId: String,
    val firstActivation: Boolean
) : ActivationResult {
    override fun toString(): String = "Success(tenantId=$tenantId, firstActivation=$firstActivation)"
}
