/*
 * Asks the classifier for a suggested selection around the given range, publishes a classification
 * of that suggestion through the helper, and returns the suggested range.
 */
package unnamed

import android.os.Build
import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassifier
import android.view.textclassifier.TextSelection
import androidx.compose.ui.text.TextRange
import kotlinx.coroutines.sync.withLock

class SelectionSuggestionTask(
    val range: TextRange,
    val helper: SelectionHelper,
    val text: CharSequence,
) : suspend (TextClassifier) -> TextRange {

    override suspend fun invoke(classifier: TextClassifier): TextRange {
        val builder = TextSelection.Request.Builder(text, range.start, range.end)
        val requestBuilder = builder.setDefaultLocales(helper.defaultLocales())

        val sdk = Build.VERSION.SDK_INT

        // From Android S the classification can come back in the same call, which avoids a second
        // classifier request.
        if (sdk >= Build.VERSION_CODES.S) {
            requestBuilder.setIncludeTextClassification(true)
        }

        val textSelection = classifier.suggestSelection(requestBuilder.build())
        val suggested = TextRange(textSelection.selectionStartIndex, textSelection.selectionEndIndex)

        // Before S, or when no classification came back, the helper classifies the suggested range
        // itself.
        if (sdk < Build.VERSION_CODES.S || textSelection.textClassification == null) {
            helper.classify(text, suggested, classifier)
        } else {
            val classification: TextClassification = textSelection.textClassification!!
            val result = helper.createResult(text, suggested, classification)
            helper.mutex.withLock {
                helper.selectionResult.value = result
            }
        }
        return suggested
    }
}
