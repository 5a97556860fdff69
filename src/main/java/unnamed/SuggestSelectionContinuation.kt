package unnamed

import android.os.Build
import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassifier
import android.view.textclassifier.TextSelection
import androidx.compose.ui.text.TextRange
import kotlinx.coroutines.sync.withLock

class SuggestSelectionContinuation(
    val range: TextRange,
    val helper: SelectionHelper,
    val text: CharSequence,
) : suspend (TextClassifier) -> TextRange {

    override suspend fun invoke(classifier: TextClassifier): TextRange {
        val builder = TextSelection.Request.Builder(text, range.start, range.end)
        val helper2 = helper
        val builder1 = builder.setDefaultLocales(helper2.defaultLocales())

        val i = Build.VERSION.SDK_INT

        // From API 31 the request also asks for a classification, so the else branch below needs
        // no second classifier call.
        if (i >= 31) {
            builder1.setIncludeTextClassification(true)
        }

        val textSelection = classifier.suggestSelection(builder1.build())
        val pair = TextRange(textSelection.selectionStartIndex, textSelection.selectionEndIndex)

        // Below API 31, or when no classification came back, the suggested range is classified
        // separately.
        if (i < 31 || textSelection.textClassification == null) {
            helper2.classify(text, pair, classifier)
        } else {
            val textClassification2: TextClassification = textSelection.textClassification!!
            val result2 = helper2.createResult(text, pair, textClassification2)
            // The result is published only while holding the helper's mutex.
            helper2.mutex.withLock {
                helper2.selectionResult.value = result2
            }
        }
        // Returns the suggested range, which may differ from the requested one.
        return pair
    }
}
