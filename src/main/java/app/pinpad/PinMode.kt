/*
 * The flows the PIN screen supports; each one picks its starting PinStep in init.
 */
package app.pinpad

enum class PinMode {
    SETUP,
    UNLOCK,
    CHANGE
}
