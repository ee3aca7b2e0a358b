/*
 * Exercises the pro tools screens against the test server, with a random phone number and an
 * activated device for each test. proTools signs in, runs an optional seed block against
 * AccountRemoteDataSource and navigates to the pro_tools route. shown, gone and click poll the
 * semantics tree for up to 10 s. Shared files are checked by reading them back from the app cache.
 * Started activities are found by draining Robolectric's record of started intents. The backend's
 * maintenance and slowPeriod flags are reset before each test ends.
 */
package io.zalnotro.mobile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.accounting.AccountRemoteDataSource
import io.zalnotro.mobile.data.remote.dto.ManualEntryRequest
import io.zalnotro.mobile.data.remote.dto.SubmitCaptureRequest
import java.io.File
import java.time.Instant
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneOffset
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The pro tools reached from "pro_tools": export, journal, balance and ledger, manual entry, pieces. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "h1200dp")
class ProToolsTest {
    private val compose = createAndroidComposeRule<MainActivity>()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @get:Rule
    val rules: RuleChain = TestHost.rules(compose) {
        // A fresh account per test, with an activated device whose sources are set up.
        TestHost.server.oidc.phoneNumber = "+22501" + (10_000_000..99_999_999).random()
        TestHost.seedActivated()
    }

    /**
     * The seed block runs with the signed-in data source as receiver, so calls such as
     * createManualEntry reach the backend before the screen opens.
     */
    private fun proTools(seed: suspend AccountRemoteDataSource.() -> Unit = {}) {
        val api = TestHost.signInActivated(compose)
        runBlocking { api.seed() }
        compose.runOnUiThread { TestHost.navController(compose.activity).navigate("pro_tools") }
        shown("Pro tools")
    }

    private fun shown(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    private fun gone(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty() }

    /**
     * Waits for the text first, because onNodeWithText fails at once if the node is not there yet.
     */
    private fun click(text: String) {
        shown(text)
        compose.onNodeWithText(text).performClick()
    }

    /** Chooses [slow], whose answer the stand-in delays, then [fast]: [text] of [fast] stays once the slow answer is in. */
    private fun choosePeriodsInQuickSuccession(slow: String, fast: String, text: String) {
        // The server delays answers for slow; after the 2 s sleep a late answer has had time to
        // arrive and must not replace the fast period's rows.
        TestHost.server.backend.slowPeriod = slow
        click(slow)
        click(fast)
        shown(text)
        Thread.sleep(2_000)
        // Cleared before the last check so later requests are not delayed.
        TestHost.server.backend.slowPeriod = null
        compose.waitForIdle()
        assertTrue(compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty())
    }

    /** The next activity the app started with [action], skipping the others. */
    private fun started(action: String): Intent {
        var found: Intent? = null
        compose.waitUntil(10_000) {
            compose.runOnIdle {
                // Drains started intents until one has the action; the non-matching ones are
                // consumed along the way.
                generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == action }?.let { found = it }
            }
            found != null
        }
        return found!!
    }

    /** What a FileProvider [uri] of the app shares: the file in its cache folder. */
    private fun read(uri: Uri, folder: String) = File(app.cacheDir, "$folder/${uri.lastPathSegment}").readText()

    @Test
    fun exportDownloadsTheChosenFormatAndSharesIt() {
        proTools()
        click("Export data")
        click("PDF")
        val chooser = started(Intent.ACTION_CHOOSER)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        @Suppress("DEPRECATION")
        val file = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // Type and provider authority are compared as one pair, so a failure reports both.
        assertEquals("application/pdf" to "io.zalnotro.mobile.fileprovider", send.type to file.authority)
        // A PDF file begins with the "%PDF" header.
        assertTrue(read(file, "shared_exports").startsWith("%PDF"))
    }

    @Test
    fun failedExportDownloadIsReported() {
        proTools()
        TestHost.server.backend.maintenance = true
        try {
            click("Export data")
            click("CSV")
            shown("Export impossible — réessaie.")
        } finally {
            TestHost.server.backend.maintenance = false
        }
    }

    @Test
    fun journalFiltersByJournalAndPeriod() {
        val today = LocalDate.now(ZoneOffset.UTC)
        proTools {
            submitCapture(SubmitCaptureRequest("sms", "Wave", Instant.now().toString(), "Vous avez reçu 15.000F de Awa. Nouveau solde: 40.000F"))
            createManualEntry(ManualEntryRequest("depense", 20_000_00, "loyer", "especes", operationDate = today.toString()))
            createManualEntry(ManualEntryRequest("recette", 50_000_00, "ventes", "especes", operationDate = "2024-03-15"))
        }
        click("Journal")
        // Pieces are numbered per journal in creation order: the SMS capture is MM-0001, the rent
        // entry OD-0001 and the March sale OD-0002.
        shown("MM-0001")
        shown("OD-0001")
        click("OD")
        gone("MM-0001")
        // Choosing March shows OD-0002 and hides today's OD-0001.
        click("2024-03")
        shown("OD-0002")
        gone("OD-0001")
        // Asks for the current month slowly, then March; March's OD-0002 must still be shown after
        // the delayed answer.
        choosePeriodsInQuickSuccession(YearMonth.from(today).toString(), "2024-03", "OD-0002")
    }

    @Test
    fun balanceOpensTheLedgerOfAnAccount() {
        proTools {
            createManualEntry(ManualEntryRequest("recette", 50_000_00, "ventes", "especes"))
            createManualEntry(ManualEntryRequest("depense", 20_000_00, "loyer", "especes"))
            createManualEntry(ManualEntryRequest("recette", 10_000_00, "ventes", "especes", operationDate = "2024-03-15"))
        }
        click("Balance")
        shown("Balance équilibrée")
        // Rent (622) was paid this month only.
        choosePeriodsInQuickSuccession("2024-03", YearMonth.now(ZoneOffset.UTC).toString(), "622")
        // Opens the ledger of account 571 for the current month, where the rent entry OD-0002
        // appears.
        click("571")
        shown("Solde de clôture")
        shown("Caisse")
        shown("OD-0002")
        // The route template confirms the ledger destination was reached with account and period
        // arguments.
        assertEquals("ledger/{account}/{period}", compose.runOnUiThread { TestHost.navController(compose.activity).currentDestination?.route })
    }

    @Test
    fun manualEntryIsSavedAsADraftPiece() {
        proTools()
        click("Manual entry")
        // "1 500" with a space is accepted as an amount, and saving reports the first OD piece
        // number.
        compose.onNodeWithText("Montant").performTextInput("1 500")
        click("Catégorie")
        click("Loyer")
        click("Enregistrer")
        shown("Opération enregistrée")
        shown("Pièce OD-0001 (journal OD).")
        click("OK")
        gone("Opération enregistrée")
    }

    @Test
    fun manualEntryShowsTheBackendValidationError() {
        proTools()
        click("Manual entry")
        // No category is chosen, so the backend rejects the entry and its message must be shown.
        compose.onNodeWithText("Montant").performTextInput("1500")
        click("Enregistrer")
        shown("Catégorie inconnue.")
    }

    @Test
    fun piecesUploadListAndOpen() {
        // Registers the pdf mapping so the MIME type lookup for the picked file succeeds under
        // Robolectric.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf")
        proTools()
        click("Pieces")
        shown("Aucune pièce déposée.")
        click("Déposer une pièce")
        val activity = shadowOf(compose.activity)
        // Waits for the document picker request, then answers it with a content URI.
        compose.waitUntil(10_000) { compose.runOnIdle { activity.peekNextStartedActivityForResult() } != null }
        val pick = activity.nextStartedActivityForResult
        // The picked document, as the picker's provider serves it: a name, a type and its bytes.
        val source = File(app.cacheDir, "shared_exports/facture-test.pdf").apply { parentFile!!.mkdirs(); writeText("%PDF-1.4 facture") }
        val uri = FileProvider.getUriForFile(app, "io.zalnotro.mobile.fileprovider", source)
        // Gives the shadow content resolver the bytes to serve for the URI returned as the
        // picker's result.
        shadowOf(app.contentResolver).registerInputStream(uri, source.inputStream())
        compose.runOnIdle { activity.receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri)) }
        shown("facture-test.pdf")
        shown("À valider")
        // The clickable node beside the file name opens the piece; the viewed content must be the
        // uploaded bytes, read back from shared_pieces.
        compose.onNode(hasClickAction() and hasAnySibling(hasText("facture-test.pdf"))).performClick()
        val view = started(Intent.ACTION_VIEW)
        assertEquals("application/pdf", view.type)
        assertEquals("%PDF-1.4 facture", read(view.data!!, "shared_pieces"))
    }
}
