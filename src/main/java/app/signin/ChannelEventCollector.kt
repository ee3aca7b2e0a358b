/*
 * Passes each Intent emitted by the view model's event flow to the result launcher; invoke
 * suspends for the whole collection.
 */
package app.signin

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

class ChannelEventCollector(
    private val viewModel: SignInViewModel,
    private val launcher: ActivityResultLauncher<Intent>
) {
    suspend operator fun invoke() {
        viewModel.eventFlow.collect { intent ->
            launcher.launch(intent)
        }
    }
}
