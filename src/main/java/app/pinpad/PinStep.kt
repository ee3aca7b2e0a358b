/*
 * The stage within a flow; PinViewModel.onPinComplete dispatches on it.
 */
package app.pinpad

enum class PinStep {
    VERIFY,
    ENTER_NEW,
    CONFIRM_NEW
}
