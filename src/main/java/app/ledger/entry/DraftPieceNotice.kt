/*
 * Shows a confirmation built from the piece reference: a light 14sp line naming the piece and the
 * OD journal, then a gray 12sp explanation, stacked and centered with 6dp between them.
 */
package app.ledger.entry

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Notice shown once a manual entry has been saved as a draft piece. */
@Composable
fun DraftPieceNotice(pieceRef: String) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // pieceRef is inserted as given, with no formatting or check for an empty value.
        Text("Pièce $pieceRef (journal OD).", color = Color(0xFFE8E6E1), fontSize = 14.sp)
        Text(
            "L'écriture est en brouillon. Joins la pièce justificative pour la valider. Elle " +
                "est visible dès maintenant dans le livre-journal et la balance.",
            color = Color(0xFFA1A1AA), fontSize = 12.sp,
        )
    }
}
