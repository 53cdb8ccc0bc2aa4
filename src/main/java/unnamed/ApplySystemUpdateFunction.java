/*
 * Acts as a one-argument function reference to applySystemUpdateBlock. Given a Boolean, it builds
 * an ActionTask from the captured scope, context, version, flag, settings and state, then hands
 * the task to onResult. This happens only while getRunningAdvancedFeature reports nothing running
 * for settings; otherwise the call does nothing.
 */
package unnamed;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class ApplySystemUpdateFunction extends FunctionReference implements FloatCallback {
    public final FeatureState settings;
    public final Function1 onResult;
    public final Context context;
    public final CoroutineScope scope;
    public final String version;
    public final PlaybackListener state;

    public ApplySystemUpdateFunction(final Function1 onResult, final FeatureState settings, final CoroutineScope scope, final Context context, final String version, final PlaybackListener state) {
        // The arity, owner class, name and signature string identify the referenced function to
        // the Kotlin runtime. They must track that function's real parameters.
        super(1, ComposeUtils.class, "applySystemUpdateBlock", "AdvancedPageContent$applySystemUpdateBlock(Lkotlin/jvm/functions/Function1;Lkotlin/properties/ReadWriteProperty;Lkotlinx/coroutines/CoroutineScope;Landroid/content/Context;Ljava/lang/String;Lkotlin/properties/ReadWriteProperty;Z)V", 0);
        this.onResult = onResult;
        this.settings = settings;
        this.scope = scope;
        this.context = context;
        this.version = version;
        this.state = state;
    }

    @Override
    public final Object invoke(final Object o) {
        // Unboxing throws if the argument is null or not a Boolean.
        final boolean booleanValue = (Boolean)o;
        if (ActivationComposablesKt.getRunningAdvancedFeature(this.settings) == null) {
            final ActionTask onResult = new ActionTask(this.scope, this.context, this.version, booleanValue, this.settings, this.state);
            // onResult receives the task itself; this method does not run it.
            this.onResult.invoke(onResult);
        }
        return Unit.INSTANCE;
    }
}
