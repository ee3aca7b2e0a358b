/*
 * Renders the ledger screen as an object that is itself a padding-taking composable function. Each
 * composition reads the shared MutableState<LedgerState> and shows exactly one of four views: a
 * spinner, an error with a retry button, an empty message, or the ledger. The retry button calls
 * LedgerViewModel.loadLedger, which updates the view model's own state flow. The screen sees that
 * change only through the MutableState passed in.
 */
package app.accounting2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape

            /**
             * Implementing the function type lets an instance be passed directly wherever
             * padding-taking composable content is expected, such as a scaffold's content slot.
             */
            class LedgerScreenContent(private val viewModel: LedgerViewModel, private val state: MutableState<LedgerState>) :
                @Composable (PaddingValues) -> Unit {
                @Composable
                override fun invoke(padding: PaddingValues) {
                    // Fills all space inside the given padding and paints a solid background.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(padding)
                            .background(
                                color = Color(0xFF0F0F10),
                                shape = RectangleShape
                            ),
                    ) {
                        // Order matters: loading hides any error, and an error hides an earlier
                        // response.
                        when {
                            // Reading state.value here subscribes this composition to the state,
                            // so any change to loading, error or data recomposes the column.
                            state.value.isLoading -> AccountingLoading()
                            // The !! below relies on this branch's own non-null check.
                            state.value.error != null -> AccountingError(
                                message = state.value.error !!,
                                onRetry = viewModel::loadLedger,
                            )

                            // Reached only when not loading and without an error; a null response
                            // shows the empty message.
                            state.value.data == null -> AccountingEmpty("Compte introuvable.")
                            else -> LedgerContent(state.value.data !!)
                        }
                    }

                }
            }
