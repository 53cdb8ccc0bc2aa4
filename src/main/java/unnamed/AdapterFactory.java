package unnamed;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

/** The minified build's name for kotlin.collections' Array.asList (ArraysKt). */
public final class AdapterFactory {
    private AdapterFactory() {
    }

    public static <T> List<T> asList(T[] array) {
        return ArraysKt.asList(array);
    }

    /** The labelled launch of a user action under a diagnostics session (see LabeledLaunch). */
    public static kotlinx.coroutines.Job launchLabeled(kotlinx.coroutines.CoroutineScope scope, android.content.Context context,
            String label, kotlin.jvm.functions.Function2<? super kotlinx.coroutines.CoroutineScope, ? super kotlin.coroutines.Continuation<? super kotlin.Unit>, ?> block) {
        return LabeledLaunch.launch(scope, context, label, block);
    }

    /** The pause/resume run of the selected apps under its label (see LabeledLaunch). */
    public static kotlinx.coroutines.Job launchDialog(kotlinx.coroutines.CoroutineScope scope, android.content.Context context,
            String label, PauseResumeAction content) {
        return LabeledLaunch.launchDialog(scope, context, label, content);
    }

    /** kotlin.collections' listOf(vararg). */
    public static <T> List<T> listOf(T[] items) {
        return CollectionsKt.listOf(items);
    }

    /** kotlin.collections' collectionSizeOrDefault(10): the size of a collection, else 10. */
    public static int sizeOf(Iterable<?> items) {
        return CollectionsKt.collectionSizeOrDefault(items, 10);
    }

    /** The text context menu's item keys (copy, select all; DispatchAction2 case 12). */
    public static final Object copyKey = new Object();
    public static final Object selectAllKey = new Object();

    /** A card around content (ComposableLambdaImpl case 3; see ComposableLambdaImplParts.card). */
    public static void card(androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function3 content,
            androidx.compose.runtime.Composer composer, int changed, int defaults) {
        ComposableLambdaImplParts.card(modifier, content, composer, 0);
    }

    /** A label and text row (ComposableLambdaImpl case 5; see ComposableLambdaImplParts.labelRow). */
    public static void labelRow(String label, String text, Action onClick, androidx.compose.ui.Modifier modifier,
            androidx.compose.runtime.Composer composer, int changed) {
        ComposableLambdaImplParts.labelRow(label, text, onClick, modifier, composer, 0);
    }
}
