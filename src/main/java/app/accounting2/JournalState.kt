package app.accounting2

import io.zalnotro.mobile.data.remote.dto.JournalEntryDto

// ─── État UI ─────────────────────────────────────────────────────────────────

data class JournalState(
    val periods: List<String>,
    val journals: List<String>,
    val selectedPeriod: String?,
    val selectedJournal: String?,
    val entries: List<JournalEntryDto>,
    val isLoading: Boolean,
    val error: String?
)
