/*
 * Three activation states; DeviceRepository holds Unknown until it reads the stored flag.
 */
package app.model

/** Whether this device is activated on the backend for the signed-in user. */
sealed interface AppStatus {
    data object Unknown : AppStatus
    data object NotActivated : AppStatus
    data object Activated : AppStatus
}
