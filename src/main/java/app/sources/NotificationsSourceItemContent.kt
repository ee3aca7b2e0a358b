package app.sources

import R.l0_2
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.color.P_2
import app.color.u_2
import q0.d_2
import t4.m_2

internal object NotificationsSourceItemContent {
    @Composable
    fun LazyItemScope.Content() {
        // The 16dp gap separates this header from the SMS items above it.
        Spacer(Modifier.height(16.dp))
        // The built icon is cached in the icon library's static field.
        var icon = m_2.g_2
        if (icon == null) {
            // The icon is built only while the cached field is still null, so this runs once.
            val builder = d_2("Outlined.Notifications", false)
            val fill = P_2(u_2.b)
            val path = l0_2(4)
            path.k(12.0f, 22.0f)
            path.f(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
            path.h(-4.0f)
            path.f(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
            path.d()
            path.k(18.0f, 16.0f)
            path.q(-5.0f)
            path.f(0.0f, -3.07f, -1.63f, -5.64f, -4.5f, -6.32f)
            path.i(13.5f, 4.0f)
            path.f(0.0f, -0.83f, -0.67f, -1.5f, -1.5f, -1.5f)
            path.m(-1.5f, 0.67f, -1.5f, 1.5f)
            path.q(0.68f)
            path.e(7.64f, 5.36f, 6.0f, 7.92f, 6.0f, 11.0f)
            path.q(5.0f)
            path.j(-2.0f, 2.0f)
            path.q(1.0f)
            path.h(16.0f)
            path.q(-1.0f)
            path.j(-2.0f, -2.0f)
            path.d()
            path.k(16.0f, 17.0f)
            path.i(8.0f, 17.0f)
            path.q(-6.0f)
            path.f(0.0f, -2.48f, 1.51f, -4.5f, 4.0f, -4.5f)
            path.m(4.0f, 2.02f, 4.0f, 4.5f)
            path.q(6.0f)
            path.d()
            // The finished path is added to the builder with the fill from u_2.b.
            d_2.a(builder, path.c, fill)
            icon = builder.b()
            m_2.g_2 = icon
        }
        // Every composition passes the same cached icon instance to the header.
        SourcesComposables.showSectionHeaderDefault(title = "Notifications d'applications", subtitle = "Apps Mobile Money installées sur votre téléphone", icon = icon)
    }
}
