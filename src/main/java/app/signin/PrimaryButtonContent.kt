package app.signin

import P0.k_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

/**
 * Row content for the primary button: the localized sign-in label at 16sp, weight k_2.g_2.
 */
val PrimaryButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(
            R.string.signin_button
        ),
        fontSize = 16.sp,
        fontWeight = k_2.g_2
    )
}
