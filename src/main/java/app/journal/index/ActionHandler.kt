package app.journal.index
