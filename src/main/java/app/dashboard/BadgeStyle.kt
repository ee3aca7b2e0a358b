package app.dashboard

import androidx.compose.ui.graphics.Color

// ─────────────────────────────────────────────────────────────────────────────
// PROVIDER BADGE
// ─────────────────────────────────────────────────────────────────────────────

data class BadgeStyle(val background: Color, val foreground: Color, val border: Color, val label: String)
