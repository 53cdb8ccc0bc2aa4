/*
 * A no-argument action that holds one of two handlers, chosen by kind at construction, and reads
 * its captured Compose states when invoked. Kind 0 passes a DispatchedAction to the callback, but
 * only when no advanced feature is running. Kind 1 checks the set of selected packages, returns
 * when a captured Boolean state is true, and requires all selected apps to share one active state.
 * It then launches a pause-or-resume dialog in the captured scope.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class PauseFreezeActionHandler extends FunctionReference implements Action {

    public final int kind;
    public final Context dispatchData;
    public final CoroutineScope scope;
    public final MutableState startPosition$delegate;
    /**
     * What these three fields hold depends on kind: for kind 0, a FloatCallback, a decay state and
     * a playback state; for kind 1, three MutableStates.
     */
    public final Object callback;
    public final Object property;
    public final Object playbackListener;

    /**
     * Kind 0 constructor; the super call records the target function's name and signature for the
     * function reference.
     */
    public PauseFreezeActionHandler(FloatCallback floatCallback, MutableState decaySpec, CoroutineScope coroutineScope, Context context, MutableState playbackListener, MutableState mutableState) {
        super(
            0,
            ComposeUtils.class,
            "handleClearUpdateNoticeClick",
            "AdvancedPageContent$handleClearUpdateNoticeClick(Lkotlin/jvm/functions/Function1;Lkotlin/properties/ReadWriteProperty;Lkotlinx/coroutines/CoroutineScope;Landroid/content/Context;Lkotlin/properties/ReadWriteProperty;Landroidx/compose/runtime/MutableState;)V",
            0
        );
        this.kind = 0;
        this.callback = floatCallback;
        this.property = decaySpec;
        this.scope = coroutineScope;
        this.dispatchData = context;
        this.playbackListener = playbackListener;
        this.startPosition$delegate = mutableState;
    }

    /**
     * Kind 1 constructor; arguments and fields are in different orders, so the first MutableState
     * becomes the selected-package set held in startPosition$delegate.
     */
    public PauseFreezeActionHandler(MutableState mutableState, CoroutineScope coroutineScope, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, Context context) {
        super(0, ComposeUtils.class, "executeFreezeAction", "FreezeAppsPage$executeFreezeAction(Landroid/content/Context;Lkotlinx/coroutines/CoroutineScope;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;)V", 0);
        this.kind = 1;
        this.dispatchData = context;
        this.scope = coroutineScope;
        this.startPosition$delegate = mutableState;
        this.callback = mutableState2;
        this.property = mutableState3;
        this.playbackListener = mutableState4;
    }

    @Override
    public final Object invoke() {
        Object obj = this.property;
        Object obj2 = this.callback;
        Object obj3 = this.playbackListener;

        switch (this.kind) {
            case 0:
                FloatCallback floatCallback = (FloatCallback) obj2;
                MutableState decaySpec = (MutableState) obj;
                MutableState playbackListener = (MutableState) obj3;

                // The action is dispatched only when getRunningAdvancedFeature returns null;
                // otherwise the click does nothing.
                if (ActivationComposablesKt.getRunningAdvancedFeature(decaySpec) == null) {
                    floatCallback.invoke(new DispatchedAction(this.scope, this.dispatchData, decaySpec, playbackListener, this.startPosition$delegate, 0));
                }
                return Unit.INSTANCE;

            default:
                MutableState mutableState = (MutableState) obj2;
                MutableState mutableState2 = (MutableState) obj;
                MutableState mutableState3 = (MutableState) obj3;
                MutableState mutableState4 = this.startPosition$delegate;

                // An empty selection shows a message asking the user to select apps to pause
                // first, and nothing else happens.
                if (((Set) mutableState4.getValue()).isEmpty()) {
                    DiagnosticReporter.logException(this.dispatchData, "请先选择要暂停的应用", null, 12);
                } else if (!((Boolean) mutableState.getValue()).booleanValue()) {
                    Iterable iterable = (List) mutableState2.getValue();
                    ArrayList arrayList = new ArrayList();

                    // Filter selected apps
                    for (Object obj4 : iterable) {
                        // Keeps only list entries whose packageName is in the selected set;
                        // selected names that are missing from the list are ignored.
                        if (((Set) mutableState4.getValue()).contains(((AppEntry) obj4).packageName)) {
                            arrayList.add(obj4);
                        }
                    }

                    // Check if all selected apps are active
                    boolean allActive = false;
                    // An empty filtered list leaves both flags false, which leads to the
                    // mixed-state message below.
                    if (!arrayList.isEmpty()) {
                        allActive = true;
                        for (Iterator it2 = arrayList.iterator(); it2.hasNext(); ) {
                            if (!((AppEntry) it2.next()).active) {
                                allActive = false;
                                break;
                            }
                        }
                    }

                    // Check if all selected apps are inactive
                    boolean allInactive = false;
                    if (!arrayList.isEmpty()) {
                        allInactive = true;
                        for (Iterator it3 = arrayList.iterator(); it3.hasNext(); ) {
                            if (((AppEntry) it3.next()).active) {
                                allInactive = false;
                                break;
                            }
                        }
                    }

                    // A mixed selection, for example one active and one inactive app, leaves both
                    // flags false and shows a message asking for apps in the same state.
                    if (!allActive && !allInactive) {
                        DiagnosticReporter.logException(this.dispatchData, "请选择同一状态的应用", null, 12);
                    } else {
                        // Dispatch Pause/Resume Dialog
                        Context context = this.dispatchData;

                        // Exactly one of the two flags is true here, because a non-empty list
                        // cannot be all active and all inactive at once.
                        PauseResumeAction content = new PauseResumeAction(
                            context,
                            allActive,
                            mutableState,
                            allInactive,
                            mutableState4,
                            mutableState3,
                            mutableState2,
                            null
                        );

                        // The dialog title reads "pause or resume apps".
                        AdapterFactory.launchDialog(this.scope, context, "暂停或恢复应用", content);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
