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

            class AccountingScreen(private val viewModel: AccountsViewModel, private val theme: MutableState<LedgerState>) :
                @Composable (PaddingValues) -> Unit {
                @Composable
                override fun invoke(p1: PaddingValues) {
                    // Fills all space inside the padding p1 and paints a solid background.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(p1)
                            .background(
                                color = Color(4279176976),
                                shape = RectangleShape
                            ),
                    ) {
                        // Order matters: loading hides any error, and an error hides an earlier
                        // response.
                        when {
                            theme.value.isLoading -> AccountingLoading()
                            // The !! below relies on this branch's own non-null check.
                            theme.value.error != null -> AccountingError(
                                message = theme.value.error !!,
                                onRetry = viewModel::loadAccounts,
                            )

                            // Reached only when not loading and without an error; a null response
                            // shows the empty message.
                            theme.value.data == null -> AccountingEmpty("Compte introuvable.")
                            else -> LedgerContent(theme.value.data !!)
                        }
                    }

                }
            }
