/*
 * Serves as a runnable entry point: constructing the class starts StubServer, makes this JVM trust
 * it and sets the zalnotro.server system property to its origin before the compose rule launches
 * MainActivity. The single test waits for idle, then prints every text found in the semantics
 * tree.
 */
package io.zalnotro.mobile

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import stubs.StubServer

/**
 * Starts the stand-ins (stubs/), points the app at them, launches MainActivity under Robolectric
 * and prints the texts its first screen shows (README).
 */
@RunWith(AndroidJUnit4::class)
class Launcher {
    init {
        val server = StubServer().start()
        server.trustInThisJvm()
        System.setProperty("zalnotro.server", server.origin)
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun launch() {
        compose.waitForIdle()
        val texts = mutableListOf<String>()
        fun walk(node: androidx.compose.ui.semantics.SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.children.forEach(::walk)
        }
        // The unmerged tree keeps each text node separate, so texts merged into a parent are still
        // listed one by one.
        walk(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode())
        println("First screen of MainActivity:")
        texts.forEach { println("  $it") }
    }
}
