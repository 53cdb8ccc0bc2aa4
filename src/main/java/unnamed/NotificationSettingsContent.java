/*
 * Draws three Compose screens through one three-argument function object whose kind field, fixed
 * by the constructor used, selects the branch in invoke. Kind 0 lays out a scrolling
 * notification-hiding page: a description, then either a permission card or, once the status is
 * GRANTED, a management card plus one card chosen by the state of a result holder. Kind 1 emits a
 * settings list with a network-block entry, a system-update toggle and an update-reminder control.
 * Kind 2 emits two toggles, one for blocking app network access and one for showing system apps.
 * Each constructor packs different objects into the same generic slots, so invoke casts them back
 * according to kind.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import com.lornera.cjd.ui.notification.NotificationViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;
import unnamed.DialogParts.MathUtils;

public final class NotificationSettingsContent implements ComposableFunction3 {
    /**
     * Set only by the constructors: 0 for the notification page, 1 for the settings list and 2 for
     * the network toggles. Any other value would fall into the default branch, the same as 2.
     */
    public final int kind;
    /**
     * Its meaning depends on kind. For kind 0 it holds a PermissionStatus. For kind 1 it is the
     * last constructor state, passed on to ClearReminderAction. For kind 2 it is a Boolean state
     * read as the network-block flag.
     */
    public final MutableState permissionState;
    public final Context context;
    /**
     * Despite its name, this holds the NotificationViewModel for kind 0, the click Action for kind
     * 1 and the loading state for kind 2.
     */
    public final Object viewModel;
    /**
     * The slot fields change meaning with kind. For kind 0, slotK, slotL, slotI and slotM hold the
     * action, result, retry and selection states. For kind 1 they hold the title, feature state,
     * callback and playback listener. For kind 2 they hold the show-system, app-list, blocked and
     * warning-dialog states.
     */
    public final Object slotK;
    public final Object slotL;
    public final Object slotI;
    /**
     * Captured by the error card in kind 0, by the update-toggle and reminder actions in kind 1,
     * and by the network-block toggle in kind 2.
     */
    public final CoroutineScope scope;
    public final Object slotM;

    /**
     * Kind 1 constructor. Its argument order differs from the field order, so callback goes into
     * slotI and action into viewModel.
     */
    public NotificationSettingsContent(FloatCallback callback, Function0 action, String title, FeatureState featureState, CoroutineScope coroutineScope, Context context, PlaybackListener playbackListener, MutableState mutableState) {
        this.kind = 1;
        this.slotI = callback;
        this.viewModel = action;
        this.slotK = title;
        this.slotL = featureState;
        this.scope = coroutineScope;
        this.context = context;
        this.slotM = playbackListener;
        this.permissionState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Compared with what L returns. When L returns EMPTY, or when an input is reported
        // changed, the cached action is rebuilt and handed to h0.
        Object empty = Composer.Companion.getEmpty();
        switch (this.kind) {
            case 0: {
                NotificationViewModel notificationViewModel = (NotificationViewModel) this.viewModel;
                State observableFlag = (State) this.slotK;
                State observableFlag2 = (State) this.slotL;
                MutableState mutableState = (MutableState) this.slotI;
                State observableFlag3 = (State) this.slotM;
                PaddingValues contentPadding = (PaddingValues) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                // getClass only forces a NullPointerException for a null contentPadding before any
                // layout work starts.
                contentPadding.getClass();
                // When bits 1 and 2 of the flags are both clear, they are filled with 4 or 2
                // according to the composer's f check on contentPadding. Flags that already carry
                // either bit are kept as they are.
                if ((intValue & 6) == 0) {
                    intValue |= composer.changed(contentPadding) ? 4 : 2;
                }
                // 19 masks bits 0, 1 and 4, and the second argument is false only when the masked
                // value is exactly 18. For example, 22 & 19 = 18 gives false, while 20 & 19 = 16
                // gives true. When O returns false, the else branch calls R and the layout is
                // skipped.
                if ((intValue & 19) != 18 || !composer.getSkipping()) {
                    // The outer column fills all available space, scrolls vertically using a state
                    // from rememberScrollState, and is inset by the caller's contentPadding.
                    Modifier columnModifier = NotificationPageUi.pageModifier(contentPadding, NotificationPageUi.scrollState(composer, 0));
                    Arrangement.Vertical gradientLayout = Arrangement.INSTANCE.getTop();
                    Alignment.Horizontal start = Alignment.Companion.getStart();
                    MeasurePolicy measure = ColumnKt.columnMeasurePolicy(gradientLayout, start, composer, 0);
                    // Node setup runs in this order: read the key hash, locals and materialized
                    // modifier, call b0, call k or k0 depending on S, then write the four SET_
                    // keys. The inner column repeats the same sequence, and each column is closed
                    // by one of the two p(true) calls at the end.
                    int keyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
                    ComposeUiNode.Companion.getClass();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        composer.useNode();
                    }
                    Function2 key = ComposeUiNode.Companion.getSetMeasurePolicy();
                    MathUtils.set(key, composer, measure);
                    Function2 key2 = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    MathUtils.set(key2, composer, locals);
                    Integer boxedKeyHash = keyHash;
                    Function2 key3 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    MathUtils.set(key3, composer, boxedKeyHash);
                    Function2 key4 = ComposeUiNode.Companion.getSetModifier();
                    MathUtils.set(key4, composer, materialized);
                    Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                    // The inner column spans the full width, is given symmetric padding arguments
                    // of 18 and 0, and holds every section below.
                    Modifier innerModifier = NotificationPageUi.paddingSymmetric(fillWidth, 18.0f, 0.0f);
                    MeasurePolicy measure2 = ColumnKt.columnMeasurePolicy(gradientLayout, start, composer, 0);
                    int keyHash2 = composer.getCompoundKeyHash();
                    CompositionLocalMap locals2 = composer.getCurrentCompositionLocalMap();
                    Modifier materialized2 = ComposedModifierKt.materializeModifier(composer, innerModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        composer.useNode();
                    }
                    MathUtils.set(key, composer, measure2);
                    MathUtils.set(key2, composer, locals2);
                    TextBuilders.setKeyHash(keyHash2, composer, key3, composer);
                    MathUtils.set(key4, composer, materialized2);
                    Modifier baseModifier = Modifier.Companion;
                    // The description tells the user that the page hides notifications from system
                    // apps and needs notification access permission. The theme's secondary color
                    // and body style are applied to it.
                    NotificationPageUi.description("用来隐藏系统应用的通知，让通知中心更加简洁、清爽。需要授权通知访问权限。", NotificationPageUi.paddingSymmetric(baseModifier, 14.0f, 0.0f), composer, 6);
                    MutableState mutableState2 = this.permissionState;
                    // Any status other than GRANTED draws the permission-settings section, with a
                    // NotificationPermissionContent card that receives the context and the
                    // permission state itself rather than its value.
                    PermissionStatus status = (PermissionStatus) mutableState2.getValue();
                    Context context = this.context;
                    PermissionStatus granted = PermissionStatus.GRANTED;
                    if (status != granted) {
                        // Every arm, including the empty else, pairs an X call carrying its own
                        // constant with a p(false), so the composer receives matching calls
                        // whichever arm runs. Keep the constants distinct, as the existing ones
                        // are.
                        composer.startReplaceGroup(1926602890);
                        AdapterFactory.sectionTitle("权限设置", null, 0.0f, composer, 6, 6);
                        AdapterFactory.card(fillWidth, null, 0L, 0L, null, null, false, VelocityResult.composableLambda(64789486, new NotificationPermissionContent(context, mutableState2, 1), composer), composer, 12582918, 126);
                        NotificationPageUi.spacer(16.0f, composer, 6);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1930804382);
                        composer.endReplaceGroup();
                    }
                    // The status is read a second time here. GRANTED draws the system notification
                    // management section.
                    if (((PermissionStatus) mutableState2.getValue()) == granted) {
                        composer.startReplaceGroup(1931134625);
                        AdapterFactory.sectionTitle("系统通知管理", null, 0.0f, composer, 6, 6);
                        // The management card is built from the view model and the flag held in
                        // slotK.
                        AdapterFactory.card(fillWidth, null, 0L, 0L, null, null, false, VelocityResult.composableLambda(-1089536745, new ComposeLambda(6, notificationViewModel, observableFlag), composer), composer, 12582918, 126);
                        NotificationPageUi.spacer(14.0f, composer, 6);
                        // One card is chosen from the result holder. EmptyState shows the
                        // SwitchFunction card. ErrorResult shows the error card. A non-null empty
                        // list shows the view model's ViewModelContent card. Anything else shows
                        // the sorted list card.
                        if (((Result2) observableFlag2.getValue()) instanceof EmptyState) {
                            composer.startReplaceGroup(1931620457);
                            // SwitchFunction receives the state held in slotI.
                            AdapterFactory.card(fillWidth, null, 0L, 0L, null, null, false, VelocityResult.composableLambda(-923330273, NotificationCards.loadingCard(mutableState), composer), composer, 12582918, 126);
                            composer.endReplaceGroup();
                        } else {
                            if (((Result2) observableFlag2.getValue()) instanceof ErrorResult) {
                                composer.startReplaceGroup(1932733171);
                                // The error card captures the scope, context, view model, result
                                // flag, the slotI state and the permission state.
                                AdapterFactory.card(fillWidth, null, 0L, 0L, null, null, false, VelocityResult.composableLambda(-130228586, new ComposeContentLambda(this.scope, context, notificationViewModel, observableFlag2, mutableState, mutableState2, 2), composer), composer, 12582918, 126);
                                composer.endReplaceGroup();
                            } else {
                                List list = (List) ((Result2) observableFlag2.getValue()).data();
                                // A null data list does not count as empty. It skips this arm and
                                // reaches the list card below as EmptyList, so null data gives a
                                // list card with no entries instead of the ViewModelContent card.
                                if (list != null && list.isEmpty()) {
                                    composer.startReplaceGroup(1934296067);
                                    AdapterFactory.card(fillWidth, null, 0L, 0L, null, null, false, VelocityResult.composableLambda(-284001641, NotificationCards.emptyCard(notificationViewModel), composer), composer, 12582918, 126);
                                    composer.endReplaceGroup();
                                } else {
                                    composer.startReplaceGroup(1935150830);
                                    List list2 = (List) ((Result2) observableFlag2.getValue()).data();
                                    if (list2 == null) {
                                        list2 = EmptyList.INSTANCE;
                                    }
                                    // Entries are ordered with SortKeyComparator(21) before
                                    // display. The list card also receives the view model and the
                                    // selection flag from slotM.
                                    List sortedList = ListOps.sortedWith(list2, new SortKeyComparator(21));
                                    AdapterFactory.card(fillWidth, null, 0L, 0L, null, null, false, VelocityResult.composableLambda(945076726, NotificationCards.listCard(sortedList, notificationViewModel, observableFlag3), composer), composer, 12582918, 126);
                                    composer.endReplaceGroup();
                                }
                            }
                        }
                        // Closes the management arm's X call after the nested card arms have
                        // closed their own.
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1938542974);
                        composer.endReplaceGroup();
                    }
                    // A 32-unit spacer ends the page. The two p(true) calls then close the inner
                    // column and the outer column, in reverse order of their setup.
                    NotificationPageUi.spacer(32.0f, composer, 6);
                    composer.endNode();
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Kind 1 draws settings entries separated by RoundedBox dividers.
            case 1: {
                FloatCallback callback = (FloatCallback) this.slotI;
                Function0 action = (Function0) this.viewModel;
                String str = (String) this.slotK;
                FeatureState featureState = (FeatureState) this.slotL;
                PlaybackListener playbackListener = (PlaybackListener) this.slotM;
                ColumnScope scope = (ColumnScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = (Integer) obj3;
                // getClass throws if the scope is null; otherwise the scope is not used.
                scope.getClass();
                // 17 masks bits 0 and 4, so only bit 4 set with bit 0 clear makes the second
                // argument false. For example, 16 gives false and 17 gives true.
                if ((intValue2 & 17) != 16 || !composer2.getSkipping()) {
                    // The non-short-circuit | makes every f or h check run on each pass, even
                    // after one has already reported a change.
                    boolean clickChanged = composer2.changed(callback) | composer2.changed(action);
                    Object objL = composer2.rememberedValue();
                    if (clickChanged || objL == empty) {
                        objL = new ItemClickAction(callback, action, 0);
                        composer2.updateRememberedValue(objL);
                    }
                    // This entry is the block-apps-from-network item, with a subtitle saying it
                    // must be set again after a reboot. The stored ItemClickAction is its click
                    // handler.
                    NotificationPageUi.actionRow("禁止软件联网", "选择应用后禁止其访问网络，重启后需要重新设置", (Function0) objL, true, true, null, composer2, 6);
                    Dialogs.RoundedBox(null, false, composer2, 0, 3);
                    // The update toggle's checked value comes from the playback listener, not from
                    // featureState.
                    boolean updateBlockEnabled = ActivationComposablesKt.isSystemUpdateBlockEnabled(playbackListener);
                    // Every value that SystemUpdateToggle captures is checked here. A newly
                    // captured value also needs a check here, or the stored toggle keeps using the
                    // old value.
                    boolean toggleChanged = composer2.changed(featureState) | composer2.changed(callback);
                    CoroutineScope coroutineScope = this.scope;
                    toggleChanged = toggleChanged | composer2.changed(coroutineScope);
                    Context context = this.context;
                    toggleChanged = toggleChanged | composer2.changed(context) | composer2.changed(str) | composer2.changed(playbackListener);
                    Object objL2 = composer2.rememberedValue();
                    if (toggleChanged || objL2 == empty) {
                        ApplySystemUpdateFunction toggle = new ApplySystemUpdateFunction(callback, featureState, coroutineScope, context, str, playbackListener);
                        composer2.updateRememberedValue(toggle);
                        objL2 = toggle;
                    }
                    // The toggle is titled with str and carries a note that the update service
                    // will not find new versions. Its last boolean is true whenever
                    // getRunningAdvancedFeature returns non-null.
                    Dialogs.InputField(str, "「软件更新」服务将无法检查到新版本。重启后可能需重新开启。", updateBlockEnabled, (FloatCallback) (FunctionType) objL2, null, false, ActivationComposablesKt.getRunningAdvancedFeature(featureState) != null, composer2, 48, 176);
                    Dialogs.RoundedBox(null, false, composer2, 0, 3);
                    // Uses the same running-feature lookup as the toggle above, passed as
                    // ClearUpdateReminder's second argument.
                    String runningAdvancedFeature = ActivationComposablesKt.getRunningAdvancedFeature(featureState);
                    boolean clearChanged = composer2.changed(featureState) | composer2.changed(callback) | composer2.changed(coroutineScope) | composer2.changed(context) | composer2.changed(playbackListener);
                    Object objL3 = composer2.rememberedValue();
                    if (clearChanged || objL3 == empty) {
                        PauseFreezeActionHandler clearAction = new PauseFreezeActionHandler(callback, featureState, coroutineScope, context, playbackListener, this.permissionState);
                        composer2.updateRememberedValue(clearAction);
                        objL3 = clearAction;
                    }
                    ActivationComposablesKt.ClearUpdateReminder(str, runningAdvancedFeature, (Action) (FunctionType) objL3, composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // The default branch, reached for kind 2, draws two toggles that share the loading
            // state.
            default: {
                MutableState blockedState = (MutableState) this.slotI;
                MutableState loadingState = (MutableState) this.viewModel;
                MutableState showSystemState = (MutableState) this.slotK;
                MutableState appListState = (MutableState) this.slotL;
                MutableState dialogState = (MutableState) this.slotM;
                ColumnScope scope2 = (ColumnScope) obj;
                Composer composer3 = (Composer) obj2;
                int intValue3 = (Integer) obj3;
                scope2.getClass();
                if ((intValue3 & 17) != 16 || !composer3.getSkipping()) {
                    MutableState mutableState3 = this.permissionState;
                    // For this kind, permissionState holds a Boolean, and that value is the
                    // network-block toggle's checked state.
                    boolean zBooleanValue = (Boolean) mutableState3.getValue();
                    Context context = this.context;
                    // NetworkBlockToggle is rebuilt only when context or scope is reported
                    // changed. The five states it captures are passed as objects, not as values.
                    boolean blockChanged = composer3.changed(context);
                    CoroutineScope coroutineScope = this.scope;
                    blockChanged = blockChanged | composer3.changed(coroutineScope);
                    Object objL4 = composer3.rememberedValue();
                    if (blockChanged || objL4 == empty) {
                        objL4 = new NetworkBlockToggle(context, blockedState, coroutineScope, loadingState, mutableState3, 1);
                        composer3.updateRememberedValue(objL4);
                    }
                    // The network-block toggle has no description (null) and receives the loading
                    // flag in its last boolean slot.
                    // It is disabled while the page loads: NetworkRestrictionCoroutine drops a click made meanwhile.
                    Dialogs.InputField("禁止软件联网", null, zBooleanValue, (FloatCallback) objL4, null, !(Boolean) loadingState.getValue(), (Boolean) loadingState.getValue(), composer3, 54, 144);
                    Dialogs.RoundedBox(null, false, composer3, 0, 3);
                    boolean zBooleanValue2 = (Boolean) showSystemState.getValue();
                    // SystemAppsToggle is rebuilt only when context changes. It captures the
                    // app-list, show-system, blocked and warning-dialog states.
                    boolean showChanged = composer3.changed(context);
                    Object objL5 = composer3.rememberedValue();
                    if (showChanged || objL5 == empty) {
                        objL5 = new SystemAppsToggle(context, appListState, showSystemState, blockedState, dialogState);
                        composer3.updateRememberedValue(objL5);
                    }
                    // The show-system toggle warns that blocking system apps may affect system
                    // functions. It receives the negated block flag just before the loading flag,
                    // so with blocking on, that slot gets false.
                    Dialogs.InputField("显示系统应用", "系统应用禁止联网可能影响系统功能", zBooleanValue2, (FloatCallback) objL5, null, !(Boolean) mutableState3.getValue(), (Boolean) loadingState.getValue(), composer3, 54, 144);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Kind 0 constructor. The last four states go to slotK, slotL, slotI and slotM, and invoke
     * later reads slotK, slotL and slotM as ObservableFlag.
     */
    public NotificationSettingsContent(MutableState permissionState, Context context, NotificationViewModel viewModel, MutableState actionState, MutableState resultState, MutableState retryState, CoroutineScope coroutineScope, MutableState selectionState) {
        this.kind = 0;
        this.permissionState = permissionState;
        this.context = context;
        this.viewModel = viewModel;
        this.slotK = actionState;
        this.slotL = resultState;
        this.slotI = retryState;
        this.scope = coroutineScope;
        this.slotM = selectionState;
    }

    /**
     * Kind 2 constructor. Here permissionState is the Boolean network-block state, not a
     * PermissionStatus holder.
     */
    public NotificationSettingsContent(Context context, CoroutineScope coroutineScope, MutableState permissionState, MutableState blockedState, MutableState loadingState, MutableState showSystemState, MutableState appListState, MutableState dialogState) {
        this.kind = 2;
        this.context = context;
        this.scope = coroutineScope;
        this.permissionState = permissionState;
        this.slotI = blockedState;
        this.viewModel = loadingState;
        this.slotK = showSystemState;
        this.slotL = appListState;
        this.slotM = dialogState;
    }
}
