package app.signin

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.zalnotro.mobile.R
import androidx.compose.ui.unit.sp

/**
 * Row content for the primary button: the localized sign-in label at 16sp, weight SemiBold.
 */
val PrimaryButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(
            R.string.signin_button
        ),
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold
    )
}
