/*
 * Row content for the secondary text button: shows the localized secondary sign-in label with
 * default text styling.
 */
package app.signin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.zalnotro.mobile.R

val TextButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(
            R.string.signin_button_secondary
        )
    )
}
