package app.dashboard

import androidx.compose.ui.graphics.Color

// ─────────────────────────────────────────────────────────────────────────────
// PROVIDER BADGE
// ─────────────────────────────────────────────────────────────────────────────

data class Quad(val a: Color, val b: Color, val c: Color, val d: String)
