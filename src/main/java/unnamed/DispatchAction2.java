/*
 * Implements many small one-argument callbacks in a single class: the constructor fixes an opcode
 * and two captured objects, and invoke switches on the opcode, casting the captured objects and
 * its argument to the types that branch expects. The branches cover Compose layout placement,
 * state and snapshot values, Recomposer shutdown, text selection menus, link styling and clipping,
 * command history notes, coroutine launches, and Android lifecycle and intent calls. Most branches
 * return Unit.INSTANCE; opcode 16 returns a rebuilt list, and opcodes 20 to 22, 24 and 25 return
 * DisposeAction or DisposeHandle objects. Anything that persists between calls lives in the
 * captured objects, not in this class.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.dorvitra.activation.ActivationManager;
import com.dorvitra.activation.AuthorizedApp;
import com.lornera.cjd.ui.notification.NotificationViewModel;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.layout.Placeable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Callback that runs one of several small actions, selected by {@code opcode}, on its two captured arguments.
 */
public final class DispatchAction2 implements FloatCallback {
    /**
     * Picks the branch in invoke. The three-argument holder constructor always sets 18, and any
     * value not matched by cases 0 to 26 runs the default lifecycle-host branch.
     */
    public final int opcode;
    /**
     * Captured operands whose runtime types depend on opcode; invoke casts them unchecked, so a
     * mismatch surfaces as ClassCastException only when the callback runs.
     */
    public final Object firstArg;
    public final Object secondArg;

    public DispatchAction2(int opcode, Object firstArg, Object secondArg) {
        this.opcode = opcode;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    // The layout holder is not kept; this always builds the link-style action.
    public DispatchAction2(LayoutHolder holder, TextRange range, ProviderHolder provider) {
        this.opcode = 18;
        this.firstArg = range;
        this.secondArg = provider;
    }

    /**
     * arg0 is the per-call input and is cast to the type each branch expects; branches 13, 20, 21,
     * 22, 23, 24 and 25 ignore it and accept any value.
     */
    @Override
    public final Object invoke(Object arg0) {
        int opcode = this.opcode;
        // These locals are shared by the branches and start fresh on every call. noOffset is the
        // left used when a link range spans lines (17), and index drives the loop in 18 and the
        // second loop in 19. command and found carry the clip shape (17), found and pressedStyle
        // carry the pressed style (18), and allSelected starts at 1 for the select-all test (12).
        float noOffset = 0.0F;
        int index = 0;
        RenderCommand command = null;
        Style pressedStyle = null;
        Object found = null;
        int allSelected = 1;
        switch (opcode) {
            case 0: {
                NotificationViewModel viewModel = (NotificationViewModel) this.firstArg;
                NotificationInfo notificationEntry = (NotificationInfo) this.secondArg;
                boolean visible = (Boolean) arg0;
                // visible is inverted for the view model, so true clears the hidden flag for this
                // entry's key and false sets it.
                viewModel.setNotificationHidden(notificationEntry.key, !visible);
                return Unit.INSTANCE;
            }
            case 1: {
                String tag = (String) this.firstArg;
                ValueRange data = (IntValueRange) this.secondArg;
                RangeLabelSink sink = (RangeLabelSink) arg0;
                // For tag "Age" and a range 18..65 the text becomes "Age, 18 - 65".
                TextSinks.setText(sink, tag + ", " + data.first + " - " + data.last);
                return Unit.INSTANCE;
            }
            case 2: {
                FrameSpec frameSpec = (FrameSpec) this.firstArg;
                Placeable placeable = (Placeable) this.secondArg;
                DrawContext scope = (DrawContext) arg0;
                boolean rtlAware = frameSpec.rtlAware;
                float x = frameSpec.x;
                // Both offsets go through toPx at call time; RTL-aware frames use the relative
                // placement helper, while others place directly with a final argument of 0.
                if (rtlAware) {
                    DrawContext.placeRelative(scope, placeable, scope.toPx(x), scope.toPx(frameSpec.y));
                } else {
                    scope.place(placeable, scope.toPx(x), scope.toPx(frameSpec.y), 0.0F);
                }
                return Unit.INSTANCE;
            }
            // Same body as opcode 2, kept under a separate code.
            case 3: {
                FrameSpec frameSpec2 = (FrameSpec) this.firstArg;
                Placeable placeable2 = (Placeable) this.secondArg;
                DrawContext scope = (DrawContext) arg0;
                boolean rtlAware = frameSpec2.rtlAware;
                float x = frameSpec2.x;
                if (rtlAware) {
                    DrawContext.placeRelative(scope, placeable2, scope.toPx(x), scope.toPx(frameSpec2.y));
                } else {
                    scope.place(placeable2, scope.toPx(x), scope.toPx(frameSpec2.y), 0.0F);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Callback2 callback = (Callback2) this.firstArg;
                NodeOwner owner = (NodeOwner) this.secondArg;
                // The owner's layout bounds are read on each call, not when the callback was
                // built.
                callback.invoke(((PointerValue) arg0).value, owner.layout().bounds);
                return Unit.INSTANCE;
            }
            case 5: {
                State state = (MutableState) this.firstArg;
                ArrayList arrayList = (ArrayList) this.secondArg;
                DrawContext scope = (DrawContext) arg0;
                ListAction listAction = new ListAction(3, arrayList);
                // inPlacement is true only while the ListAction (code 3 over the captured list)
                // runs, and is reset to false right after it.
                scope.inPlacement = true;
                listAction.invoke(scope);
                scope.inPlacement = false;
                // The value is fetched and discarded; only the read itself matters, so an
                // observing snapshot can register the dependency.
                state.getValue();
                return Unit.INSTANCE;
            }
            case 6: {
                CompositionRoot compositionRoot = (CompositionRoot) this.firstArg;
                ResultAction resultAction = (ResultAction) this.secondArg;
                // The read is recorded before resultAction runs; a null resultAction just skips
                // the forward.
                compositionRoot.recordRead(arg0);
                if (resultAction != null) {
                    resultAction.accept(arg0);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Recomposer recomposer = (Recomposer) this.firstArg;
                Throwable throwable = (Throwable) this.secondArg;
                Throwable error = (Throwable) arg0;
                // The close bookkeeping happens under the recomposer's lock, so the close cause
                // and the ShutDown state are set together.
                synchronized (RecomposerAccess.lock(recomposer)) {
                    // With a captured throwable, arg0 is attached to it as suppressed unless arg0
                    // is null or a CancellationException; without one, the close cause is null and
                    // arg0 is dropped.
                    if (throwable != null) {
                        if (error != null) {
                            if (error instanceof CancellationException) {
                                error = null;
                            }
                            if (error != null) {
                                Throwables.addSuppressed(throwable, error);
                            }
                        }
                    } else {
                        throwable = null;
                    }
                    RecomposerAccess.setCloseCause(recomposer, throwable);
                    MutableStateFlow stateCell = RecomposerAccess.state(recomposer);
                    Recomposer.State shutDown = Recomposer.State.ShutDown;
                    stateCell.setValue(shutDown);
                }
                return Unit.INSTANCE;
            }
            case 8: {
                ComboHolder holder = (ComboHolder) this.firstArg;
                Snapshot snapshot2 = (Snapshot) this.secondArg;
                Snapshot snapshot = (Snapshot) arg0;
                // The captured snapshot and the one passed in are wrapped in one ComboResult and
                // published through the holder's state.
                ComboResult comboResult = new ComboResult(snapshot2, snapshot);
                holder.state.setValue(comboResult);
                return Unit.INSTANCE;
            }
            case 9: {
                ScrollOffsetCalculator scrollOffsetCalculator = (ScrollOffsetCalculator) this.firstArg;
                ScaleConverter scaleConverter = (ScaleConverter) this.secondArg;
                VelocityInfo velocityInfo = (VelocityInfo) arg0;
                // reversed gives sign -1, otherwise 1. The copy mode passed to LongBox.copy is 1
                // for Horizontal orientation and 2 for any other, and the signed result goes to
                // scrollOffsetBy with 1.
                float sign = velocityInfo.reversed ? -1.0F : 1.0F;
                long velocity = velocityInfo.delta;
                scrollOffsetCalculator.scrollOffsetBy(1, LongBox.times(sign,
                        scaleConverter.orientation == Orientation.Horizontal
                                ? LongBox.copy(velocity, 0.0F, 1)
                                : LongBox.copy(velocity, 0.0F, 2)));
                return Unit.INSTANCE;
            }
            case 10: {
                CoroutineScope coroutineScope = (CoroutineScope) this.firstArg;
                ContentProvider provideScrollContent = (ContentProvider) this.secondArg;
                StyledText annotatedString = (StyledText) arg0;
                // The provider and the text are handed to a SuspendBlock (code 7) launched in the
                // captured scope.
                Coroutines.launch(coroutineScope, null,
                        new SuspendBlock(provideScrollContent, annotatedString, null, 7), 1);
                return Unit.INSTANCE;
            }
            case 11: {
                ListPresenter listPresenter = (ListPresenter) this.firstArg;
                FloatCallback callback = (FloatCallback) this.secondArg;
                SelectionRange selectionRange = (SelectionRange) arg0;
                // The presenter is updated before the callback, so the callback runs with the new
                // selection already applied.
                listPresenter.select(selectionRange);
                callback.invoke(selectionRange);
                return Unit.INSTANCE;
            }
            case 12: {
                ListPresenter listPresenter = (ListPresenter) this.firstArg;
                Context context = (Context) this.secondArg;
                MenuBuilder menu = (MenuBuilder) arg0;
                // The menu is refreshed before and after items are added; the copy item is added
                // only when canCopy is true.
                menu.refresh();
                MenuItems resultBox = menu.items;
                MenuSource autofill = MenuSource.Autofill;
                boolean canCopy = listPresenter.canCopy();
                // Route 7 is the copy item's action, with no second action in its ActionSpec.
                RouteAction routeAction = new RouteAction(listPresenter, 7);
                Resources res = context.getResources();
                ActionSpec actionSpec = new ActionSpec(routeAction, null, 0);
                if (canCopy) {
                    Object icon = AdapterFactory.copyKey;
                    String label = res.getString(android.R.string.copy);
                    resultBox.add(new TextContextMenuItem(icon, label, android.R.attr.actionModeCopyDrawable, actionSpec));
                }
                MenuSource autofill2 = MenuSource.Autofill;
                SelectionManager manager = listPresenter.manager;
                // Only entries for the currently selected ids are checked.
                ArrayList list = manager.entries(manager.selectedIds());
                // select-all is offered unless every non-empty entry is already fully selected
                if (!list.isEmpty()) {
                    int length = list.size();
                    for (int entryIndex = 0; entryIndex < length; entryIndex++) {
                        SelectionEntry item = (SelectionEntry) list.get(entryIndex);
                        StyledText annotatedString = item.text();
                        // Entries with empty text are skipped. Any other entry with no selection,
                        // or with a span |start - end| unequal to its text length, clears
                        // allSelected. For example, text of length 5 selected from 1 to 5 spans 4,
                        // so select-all is offered.
                        if (annotatedString.text.length() != 0) {
                            SelectionRange selectionRange = (SelectionRange) manager.selections().get(item.key);
                            if (selectionRange == null
                                    || Math.abs(selectionRange.start.offset - selectionRange.end.offset)
                                            != annotatedString.text.length()) {
                                allSelected = 0;
                                break;
                            }
                        }
                    }
                }
                RouteAction afterSelectAll = new RouteAction(listPresenter, 8);
                // Select-all uses route 9 as its main action and route 8 as the second action of
                // its ActionSpec.
                RouteAction selectAll = new RouteAction(listPresenter, 9);
                Resources res2 = context.getResources();
                ActionSpec actionSpec2 = new ActionSpec(selectAll, afterSelectAll, 0);
                // An empty selected list leaves allSelected at 1, so no select-all item is added
                // in that case.
                if (allSelected == 0) {
                    Object icon = AdapterFactory.selectAllKey;
                    String label = res2.getString(android.R.string.selectAll);
                    resultBox.add(new TextContextMenuItem(icon, label, android.R.attr.actionModeSelectAllDrawable, actionSpec2));
                }
                menu.refresh();
                return Unit.INSTANCE;
            }
            case 13: {
                ActionHolder actionHolder = (ActionHolder) this.firstArg;
                BaseStateHolder baseStateHolder = (BaseStateHolder) this.secondArg;
                // The compare and clear happen under the holder's monitor, so a different current
                // set by another caller is left in place.
                synchronized (actionHolder) {
                    if (actionHolder.current == baseStateHolder) {
                        actionHolder.current = null;
                    }
                }
                return Unit.INSTANCE;
            }
            case 14: {
                AuthorizedApp app = (AuthorizedApp) this.firstArg;
                MutableState mutableState = (MutableState) this.secondArg;
                boolean b = (Boolean) arg0;
                ConnectionHelper helper = ConnectionHelper.INSTANCE;
                int uid = app.getUid();
                // The Boolean becomes the new authorization for the app's uid. Success stores null
                // in the state; a failure stores the exception's message, or a fixed fallback text
                // when the message is null.
                Object outcome = ActivationManager.INSTANCE.setAppAuthorized_gIAlu_s(uid, b);
                if (!(outcome instanceof kotlin.Result.Failure)) {
                    mutableState.setValue(null);
                }
                Throwable exception = Results.exceptionOrNull(outcome);
                if (exception != null) {
                    String message = exception.getMessage();
                    mutableState.setValue(message == null ? "更新应用授权状态失败" : message);
                }
                return Unit.INSTANCE;
            }
            case 15: {
                Placeable placeable = (Placeable) this.firstArg;
                ContentHolder contentHolder = (ContentHolder) this.secondArg;
                // The offset is read from the holder on each call.
                DrawContext.placeAt((DrawContext) arg0, placeable, contentHolder.offset);
                return Unit.INSTANCE;
            }
            case 16: {
                String query = (String) this.firstArg;
                String output = (String) this.secondArg;
                List list = (List) arg0;
                // Both strings are normalized once per call. The query is trimmed; the output
                // keeps only its first line, then is trimmed and passed through take with 40. For
                // example, "  done ok\r\nmore" becomes "done ok".
                String queryNorm = Strings.trim(query).toString();
                String outputNorm = Strings.take(40,
                        Strings.trim(Strings.substringBefore(Strings.substringBefore(output, '\n'), '\r')).toString());
                Iterable items = Checks.asList(list);
                int capacity = AdapterFactory.sizeOf(items);
                ArrayList updated = new ArrayList<>(capacity);
                for (CommandHistoryEntry item : (Iterable<CommandHistoryEntry>) items) {
                    String rawName = item.command;
                    // Every entry whose trimmed command equals the trimmed query gets the note, so
                    // repeated commands all change; other entries keep their place unchanged.
                    if (Checks.areEqual(Strings.trim(rawName).toString(), queryNorm)) {
                        item = item.withNote(outputNorm);
                    }
                    updated.add(item);
                }
                // Returns a new list of the same length and order, passed through Checks.asList.
                return Checks.asList(updated);
            }
            case 17: {
                LayoutHolder layoutHolder = (LayoutHolder) this.firstArg;
                TextRange textRange2 = (TextRange) this.secondArg;
                GraphicsLayerScope graphicsLayerScope = (GraphicsLayerScope) arg0;
                StyledText annotatedString = layoutHolder.text;
                ValueRef layoutRef = layoutHolder.layoutState;
                LayoutResult mTextLayoutResult = (LayoutResult) layoutRef.getValue();
                StyledText layoutText;
                LayoutInput input;
                // The cached layout is used only if it was built from the holder's current text; a
                // missing or stale layout sets no clip.
                if (mTextLayoutResult != null && (input = mTextLayoutResult.input) != null) {
                    layoutText = input.text;
                } else {
                    layoutText = null;
                }
                Paint path;
                if (Checks.areEqual(annotatedString, layoutText)) {
                    LayoutResult textLayoutResult = (LayoutResult) layoutRef.getValue();
                    if (textLayoutResult != null) {
                        Measure textLayoutInput = textLayoutResult.paragraphs;
                        // A null adjusted range also leaves path null, so no clip is applied.
                        TextRange textRange = LayoutHolder.clampRange(textRange2, textLayoutResult);
                        if (textRange != null) {
                            int end = textRange.end;
                            int start = textRange.start;
                            path = textLayoutResult.pathFor(start, end);
                            LineMetrics startHorizontalPosition = textLayoutResult.boxAt(start);
                            int lastIndex = end - 1;
                            LineMetrics endHorizontalPosition = textLayoutResult.boxAt(lastIndex);
                            // When the first and last characters share a line, left is the smaller
                            // of their box lefts; a range spanning lines uses 0.
                            float left = textLayoutInput.lineOf(start) == textLayoutInput.lineOf(lastIndex)
                                    ? Math.min(endHorizontalPosition.left, startHorizontalPosition.left)
                                    : noOffset;
                            // top is the first character's box top. For example, left 12 and top
                            // 30 translate the path by (-12, -30), so the shape starts at the
                            // range's corner.
                            float top = startHorizontalPosition.top;
                            // packs (left, top) into one offset and negates both halves
                            path.translate(((long) Float.floatToRawIntBits(left) << 32
                                    | Float.floatToRawIntBits(top) & 0xffffffffL) ^ 0x8000000080000000L);
                        } else {
                            path = null;
                        }
                    } else {
                        path = null;
                    }
                } else {
                    path = null;
                }
                if (path != null) {
                    command = new RenderCommand(1, path);
                    found = command;
                }
                // found is set only together with command, so the shape and clip change only when
                // a path was built.
                if (found != null) {
                    graphicsLayerScope.setShape(command);
                    graphicsLayerScope.setClip(true);
                }
                return Unit.INSTANCE;
            }
            case 18: {
                TextRange range = (TextRange) this.firstArg;
                // The flags select layers: bit 1 adds the focused style, bit 2 the hovered one and
                // bit 4 the pressed one, each read from the link's style set when present.
                LinkInteraction stateHolder = ((ProviderHolder) this.secondArg).state;
                TextSource textSource = (TextSource) arg0;
                LinkSource link = (LinkSource) range.item;
                StyleSet styles = link.styles();
                Style baseStyle;
                if (styles != null) {
                    baseStyle = styles.style;
                } else {
                    baseStyle = null;
                }
                Style focusedStyle;
                StyleSet focusedSet;
                if ((stateHolder.flags() & 1) != 0 && (focusedSet = link.styles()) != null) {
                    focusedStyle = focusedSet.focused;
                } else {
                    focusedStyle = null;
                }
                // Layers merge in the order base, focused, hovered, pressed, each onto the result
                // so far; when a lower layer is missing, the next layer is used as is.
                if (baseStyle != null) {
                    focusedStyle = baseStyle.merge(focusedStyle);
                }
                Style hoveredStyle;
                StyleSet hoveredSet;
                if ((2 & stateHolder.flags()) != 0 && (hoveredSet = link.styles()) != null) {
                    hoveredStyle = hoveredSet.hovered;
                } else {
                    hoveredStyle = null;
                }
                if (focusedStyle != null) {
                    hoveredStyle = focusedStyle.merge(hoveredStyle);
                }
                if ((stateHolder.flags() & 4) != 0) {
                    StyleSet pressedSet = link.styles();
                    if (pressedSet != null) {
                        pressedStyle = pressedSet.pressed;
                        found = pressedStyle;
                    }
                }
                // With no hovered result, the pressed style alone (or null) is used, which found
                // holds from above.
                Object mergedStyle = hoveredStyle != null ? hoveredStyle.merge(pressedStyle) : found;
                Collector collector = new Collector();
                StyledText annotatedString = textSource.text;
                // Every span in the builder's list is passed through the Mapper (code 17 with this
                // range and the merged style) and written back in place before build.
                Mapper adapter = new Mapper(collector, range, mergedStyle, 17);
                Builder builder = new Builder(annotatedString);
                ArrayList list = builder.items;
                int size = list.size();
                for (; index < size; index++) {
                    TextRange mapped = (TextRange) adapter.invoke(((SpanEntry) list.get(index)).toRange(Integer.MIN_VALUE));
                    Object value = mapped.item;
                    int start = mapped.start;
                    int end = mapped.end;
                    String process = mapped.tag;
                    list.set(index, new SpanEntry(start, end, value, process));
                }
                // The restyled text is stored on the source instead of being returned.
                textSource.result = builder.build();
                return Unit.INSTANCE;
            }
            case 19: {
                List firstPairs = (List) this.firstArg;
                List secondPairs = (List) this.secondArg;
                DrawContext drawContext = (DrawContext) arg0;
                // Either list may be null and is then skipped. First-list offsets are fixed boxes;
                // second-list offsets come from suppliers read now, and a null supplier places at
                // 0.
                if (firstPairs != null) {
                    int size = firstPairs.size();
                    for (int pairIndex = 0; pairIndex < size; pairIndex++) {
                        PairHolder pair = (PairHolder) firstPairs.get(pairIndex);
                        DrawContext.placeRelativeAt(drawContext, (Placeable) pair.first, ((OffsetBox) pair.second).value);
                    }
                }
                if (secondPairs != null) {
                    int size = secondPairs.size();
                    // index is still 0 here because the first loop uses its own counter.
                    for (; index < size; index++) {
                        PairHolder pair = (PairHolder) secondPairs.get(index);
                        Placeable placeable = (Placeable) pair.first;
                        ValueSupplier offset = (ValueSupplier) pair.second;
                        DrawContext.placeRelativeAt(drawContext, placeable, offset != null ? ((OffsetBox) offset.get()).value : 0L);
                    }
                }
                return Unit.INSTANCE;
            }
            case 20: {
                CoroutineScope coroutineScope = (CoroutineScope) this.firstArg;
                TransitionState transitionState = (TransitionState) this.secondArg;
                // Launches a MultiStepCoroutine for the transition in the captured scope and
                // returns a DisposeAction built only from code 3, which holds no reference to the
                // job or the transition.
                Coroutines.launch(coroutineScope, null, new MultiStepCoroutine(transitionState, null), 1);
                return new DisposeAction(3);
            }
            case 21: {
                TransitionState parent = (TransitionState) this.firstArg;
                TransitionState child = (TransitionState) this.secondArg;
                // Unlike opcode 22, this adds the child to the parent's list before returning
                // handle 12 over the same pair.
                parent.children.add(child);
                return new DisposeHandle(12, parent, child);
            }
            case 22: {
                TransitionState parent = (TransitionState) this.firstArg;
                ChildTransition child = (ChildTransition) this.secondArg;
                return new DisposeHandle(13, parent, child);
            }
            case 23: {
                WheelState wheelState = (WheelState) this.firstArg;
                FloatCallback callback = (FloatCallback) this.secondArg;
                // pending is read and zeroed before the callback, so each amount is delivered
                // once: pending 3.5 calls back with 3.5 and leaves 0, and a nested call from the
                // callback sees 0.
                float pending = wheelState.pending;
                wheelState.pending = 0.0F;
                callback.invoke(pending);
                return Unit.INSTANCE;
            }
            case 24: {
                ViewBinder viewBinder = (ViewBinder) this.firstArg;
                View view2 = (View) this.secondArg;
                // The view is attached now; handle 14 keeps the binder and the view together.
                viewBinder.attach(view2);
                return new DisposeHandle(14, viewBinder, view2);
            }
            case 25: {
                LifecycleOwner lifecycleOwner = (LifecycleOwner) this.firstArg;
                Context context2 = (Context) this.secondArg;
                ConnectionHelper helper = ConnectionHelper.INSTANCE;
                // A new observer (code 3 over the context) is added to the owner's lifecycle on
                // every call; handle 15 holds the owner and the observer.
                ContextObserver observer = new ContextObserver(3, context2);
                lifecycleOwner.getLifecycle().addObserver(observer);
                return new DisposeHandle(15, lifecycleOwner, observer);
            }
            case 26: {
                StyledText styledText = (StyledText) this.firstArg;
                Context context3 = (Context) this.secondArg;
                int intValue2 = (Integer) arg0;
                // The tapped offset is used as both ends of the annotation query, so only URL
                // annotations covering it count and the first one wins.
                TextRange textRange3 = CollectionsKt.firstOrNull(styledText.annotations("URL", intValue2, intValue2));
                if (textRange3 != null) {
                    // The annotation's item is taken as the URI string.
                    Uri uri = Uri.parse((String) textRange3.item);
                    // With no app to handle the VIEW intent, the tap does nothing.
                    try {
                        context3.startActivity(new Intent("android.intent.action.VIEW", uri));
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                LifecycleHost host = (LifecycleHost) this.firstArg;
                ContentBuilder content = (ContentBuilder) this.secondArg;
                HostScope scope = (HostScope) arg0;
                // A disposed host ignores every later call.
                if (!host.disposed) {
                    LifecycleOwner owner = scope.owner();
                    View view = scope.view;
                    Lifecycle lifecycle = owner.getLifecycle();
                    // Content is stored on each call, even when it is not applied right away.
                    host.content = content;
                    // With no lifecycle yet, the host is only attached as an observer; no content
                    // is set on this call.
                    if (host.lifecycle == null) {
                        // The attach runs on the view handler's looper: from any other thread it
                        // is posted to the view, otherwise it is done directly.
                        if (!Checks.areEqual(Looper.myLooper(), view.getHandler().getLooper())) {
                            view.post(new RunnableAction(11, host, lifecycle));
                        } else {
                            host.lifecycle = lifecycle;
                            lifecycle.addObserver(host);
                        }
                    } else if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                        CompositionRoot root = host.composition;
                        HostContent block = new HostContent(host, scope, content);
                        root.setContent(new ContentBuilder(-1723985096, true, block));
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
