/*
 * Lists the four statement formats, each with the query value sent to the export, a fallback
 * extension, and a label and hint string.
 */
package app.export

/**
 * A statement format: [param] is the export query value, [extension] the fallback file extension.
 * ExportUtils.mimeTypeOf maps the MIME type by ordinal, so the order here is fixed.
 */
enum class ExportFormat(val param: String, val extension: String, val label: String, val hint: String) {
    PDF("pdf", "pdf", "PDF", "Relevé prêt à imprimer"),
    XLSX("xlsx", "xlsx", "Excel", "Tableur .xlsx"),
    CSV("csv", "csv", "CSV", "Texte séparé par des virgules"),
    WORD("doc", "doc", "Word", "Document .doc"),
}
