/*
 * Asks a platform TextClassifier for a suggested selection and records its classification, and
 * separately moves one component of a packed value through a fling handler. suggest builds the
 * request from the packed selection's min and max, packs the returned indices, then either stores
 * a ready classification under the helper's lock or starts async classification. resize reads one
 * axis chosen by orientation, flings it, and writes the result back on that axis.
 */
package unnamed

import android.os.Build
import android.view.textclassifier.TextClassifier

private object TextSelectionSuspendLambda {

    suspend fun suggest(
        textClassifier: TextClassifier,
        text: CharSequence,
        selection: Long,
        helper: TextClassifierHelper,
    ): TextRange {
        TextSelectionHelper.noOpJob()

        val builder = TextSelectionHelper
            .newTextSelectionRequestBuilder(
                text,
                TextRange.getMin(selection),
                TextRange.getMax(selection),
            )
            .setDefaultLocales(helper.locales())
        if (Build.VERSION.SDK_INT >= 31) {
            GroupDefinitions.markImportantWhileForeground(builder)
        }
        val textSelection = textClassifier.suggestSelection(builder.build())
        val packed = MathUtils.packRange(
            textSelection.selectionStartIndex,
            textSelection.selectionEndIndex,
        )
        // 选择结果已带分类时在锁内直接写入，否则单独异步分类
        if (Build.VERSION.SDK_INT >= 31 && textSelection.textClassification != null) {
            val classification = helper.buildClassificationResult(
                text,
                packed,
                textSelection.textClassification!!,
            )
            // The finally block releases the helper's lock even if the assignment throws.
            helper.lock.lock()
            try {
                helper.result.value = classification
            } finally {
                helper.lock.unlock(null)
            }
        } else {
            helper.asyncTextClassification(text, packed, textClassifier)
        }
        // The range returned is the classifier's suggestion, which can differ from the input
        // selection.
        return TextRange(packed)
    }

    suspend fun resize(
        scope: ScrollReceiver,
        source: ScaleConverter,
        target: SpringScope,
        selection: Long,
    ) {
        val scroller = ScopedScroller(source, scope)
        val flingHandler = source.flingHandler
        val value = target.value
        // 按方向取出分量，交给 fling 处理后再按同一方向写回
        val start = source.convert(
            if (source.orientation === Orientation.Horizontal) {
                FlingAnimation.minIndex(selection)
            } else {
                FlingAnimation.maxIndex(selection)
            },
        )
        // The fling result is converted back through the source's convert.
        val end = source.convert(flingHandler.fling(scroller, start))
        // Horizontal puts end in the first float slot and vertical puts it in the second, with the
        // other slot set to zero.
        target.value = if (source.orientation === Orientation.Horizontal) {
            FlingAnimation.startSize(value, end, 0.0f, 2)
        } else {
            FlingAnimation.startSize(value, 0.0f, end, 1)
        }
    }
}
