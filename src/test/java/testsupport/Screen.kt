package testsupport

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString

/** This node and every node under it. */
fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

/** The texts this node and the nodes under it show. */
fun SemanticsNode.allTexts() = all().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

/** Every semantics node of this activity's Compose screen. */
fun Activity.semanticsNodes(): List<SemanticsNode> = composeRoot(window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode.all()

/** The texts this activity's Compose screen shows. */
fun Activity.screenTexts(): List<String> = composeRoot(window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode.allTexts()

/** Runs the main looper until the screen shows [text] and no longer shows [gone] (the screen it left). */
fun Activity.awaitText(text: String, gone: String? = null) = idleUntil { screenTexts().let { text in it && gone !in it } }

/** Taps the first clickable element that shows [text]. */
fun Activity.tap(text: String) = semanticsNodes().first { SemanticsActions.OnClick in it.config && text in it.allTexts() }
    .config[SemanticsActions.OnClick].action!!()

/** Types [text] into the screen's first text field (what a keyboard would leave in it). */
fun Activity.typeText(text: String) = semanticsNodes().first { SemanticsActions.SetText in it.config }
    .config[SemanticsActions.SetText].action!!(AnnotatedString(text))
