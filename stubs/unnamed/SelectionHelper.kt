// Stand-in for Compose foundation's smart-selection helper on Android (not served): the locales a
// TextClassifier request carries, the classification of a range, and the latest result, published
// under a mutex into a state that compositions read.
package unnamed

import android.os.LocaleList
import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassifier
import androidx.compose.ui.text.TextRange
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SelectionResult(val text: CharSequence, val range: TextRange, val classification: TextClassification)

class SelectionHelper(private val locales: LocaleList) {
    val mutex = Mutex()
    val selectionResult: WritableState = States.mutableState(null)

    fun defaultLocales(): LocaleList = locales

    fun createResult(text: CharSequence, range: TextRange, classification: TextClassification): SelectionResult =
        SelectionResult(text, range, classification)

    suspend fun classify(text: CharSequence, range: TextRange, classifier: TextClassifier) {
        val request = TextClassification.Request.Builder(text, range.start, range.end)
            .setDefaultLocales(locales)
            .build()
        val result = createResult(text, range, classifier.classifyText(request))
        mutex.withLock {
            selectionResult.value = result
        }
    }
}
