/*
 * Turns two input streams into clicks. Touch changes track a candidate in activeCandidate, pointer
 * events track one in pendingCandidate, and each stream cancels only its own candidate through
 * resetState. In the Main pass, a down change is consumed and held as the candidate. A later event
 * in which every change is a release consumes the first change and, when gesture tracking is on,
 * reports recognition and performs the click. Until then, a consumed change or one that leaves the
 * allowed area cancels; in the Final pass, any other consumed change cancels, and "recognized"
 * falls back to "idle".
 */
package unnamed;

import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

/** Recognizes a click from touch changes and from pointer events. */
public class MotionRecognizer extends AssignmentTarget {

    /**
     * Touch candidate: the change that started the press, kept until release, cancel or
     * recognition.
     */
    public TouchChange activeCandidate;
    /**
     * Pointer candidate with the same role for onPointerEvent, independent of the touch candidate.
     */
    public Listener2  pendingCandidate;

    @Override
    public final void onCancelInput() {
        // Cancels only the touch candidate; a pending pointer candidate stays.
        resetState(true);
    }

    @Override
    public final void onTouchEvent(DataBundle pass, EventPass pointerMotion) {
        List<TouchChange> changes = (ArrayList<TouchChange>) pass.items;
        ensureInitialized();
        // The gesture node is created and delegated to once, on the first event with tracking on;
        // the field then stops it being added again.
        if (trackGestureState && gestureNode == null) {
            GestureStateNode diag = new GestureStateNode(this);
            delegateTo(diag);
            gestureNode = diag;
        }
        if (pointerMotion == EventPass.Main) {
            if (activeCandidate == null) {
                // no candidate yet: start one when any pointer went down
                boolean anyNewDown = false;
                for (int idx = 0; idx < changes.size(); idx++) {
                    if (ResourceRelease.changedToDown(changes.get(idx))) { anyNewDown = true; break; }
                }
                if (!anyNewDown) return;
                // The first change becomes the candidate even when the down was elsewhere: with
                // changes [move A, down B], A is consumed and held.
                TouchChange c = changes.get(0);
                c.consumed = true;
                activeCandidate = c;
                if (trackGestureState) {
                    gestureState = "waiting";
                    onTouchWaiting(c);
                }
            } else {
                // recognized once every pointer is released; a consumed pointer or one
                // moved past the touch slop cancels
                int idx = 0;
                while (idx < changes.size()) {
                    TouchChange c = changes.get(idx);
                    // A change counts as released when it was pressed before, is not pressed now
                    // and is unconsumed. Such changes are skipped, so the loop runs to its end
                    // only when all changes are released.
                    if (!c.consumed && c.previousPressed && !c.pressed) {
                        idx++;
                        continue;
                    }
                    // The slop is read from the current view configuration each time a
                    // non-released change is found.
                    float slop = ((ViewSettings) TimerHelper.currentValueOf(this, CompositionLocals.viewConfiguration)).getTouchSlop();
                    for (int i = 0; i < changes.size(); i++) {
                        TouchChange ch = changes.get(i);
                        TouchChange active = activeCandidate;
                        active.getClass();
                        // Offset from the candidate's position to each change's position; a
                        // distance beyond the slop cancels, as does any consumed change.
                        long d = LongBox.subtract(ch.position, active.position);
                        boolean big = Math.abs(LongBox.distance(d)) > slop;
                        if (ch.consumed || big) {
                            resetState(true);
                            return;
                        }
                    }
                    // No cancel: keep waiting for a later event with the same candidate.
                    return;
                }
                // Reached only when every change in this event was a release.
                changes.get(0).consumed = true;
                if (trackGestureState) {
                    gestureState = "recognized";
                    TouchChange active = activeCandidate;
                    active.getClass();
                    onRecognized(active.position, true);
                    performClick();
                }
                activeCandidate = null;
            }
        } else if (pointerMotion == EventPass.Final) {
            if (activeCandidate != null) {
                for (int i = 0; i < changes.size(); i++) {
                    TouchChange ch = changes.get(i);
                    // Identity test: any consumed change other than the candidate object cancels
                    // the touch candidate.
                    if (ch.consumed && ch != activeCandidate) { resetState(true); break; }
                }
            }
            // "recognized" lasts only from the Main pass to the Final pass of the same event.
            if (Objects2.equal(gestureState, "recognized")) gestureState = "idle";
        }
    }

    @Override
    public final void onPointerEvent(ListenerHolder event, EventPass pass, long size) {
        super.onPointerEvent(event, pass, size);
        if (pass == EventPass.Main) {
            if (pendingCandidate != null) {
                List<Listener2> changes = event.changes;
                int index = 0;

                for (int count = changes.size(); index < count; ++index) {
                    if (!ContinuationHelper.changedToUp(changes.get(index))) {
                        // Padding is derived from the pointer area size; a change outside that
                        // area plus padding cancels the pointer candidate.
                        long padding = extendedPadding(size);
                        int other = 0;

                        for (int otherCount = changes.size(); other < otherCount; ++other) {
                            Listener2 change = changes.get(other);
                            if (change.isConsumed() || ContinuationHelper.isOutOfBounds(change, size, padding)) {
                                this.resetState(false);
                                return;
                            }
                        }

                        return;
                    }
                }

                changes.get(0).consume();
                if (trackGestureState) {
                    this.gestureState = "recognized";
                    Listener2 candidate = this.pendingCandidate;
                    candidate.getClass();

                    this.onRecognized(candidate.position, false);
                    this.performClick();
                }

                this.pendingCandidate = null;
            } else if (PointerChecks.isDownEvent(event, true, false)) {
                Listener2 down = event.changes.get(0);
                down.consume();
                this.pendingCandidate = down;
                if (trackGestureState) {
                    this.gestureState = "waiting";
                    this.onPointerWaiting(down);
                }
            }
        } else if (pass == EventPass.Final) {
            if (pendingCandidate != null) {
                List<Listener2> changes = event.changes;
                int index = 0;

                for (int count = changes.size(); index < count; ++index) {
                    Listener2 change = changes.get(index);
                    if (change.isConsumed() && change != this.pendingCandidate) {
                        this.resetState(false);
                        break;
                    }
                }
            }
            if (Objects2.equal(gestureState, "recognized")) gestureState = "idle";
        }
    }

    @Override
    public final boolean onKeyDownEvent(KeyEvent event) {
        // Key down is never claimed, and any key up performs the click without checking the key.
        return false;
    }

    @Override
    public final void onKeyUpEvent(KeyEvent event) {
        this.performClick();
    }

    /**
     * isTouch chooses which candidate is dropped; onCancelled and the return to idle happen in
     * both cases.
     */
    public final void resetState(boolean isTouch) {
        if (isTouch) activeCandidate = null;
        else {
            pendingCandidate = null;
        }
        onCancelled(isTouch);
        gestureState = "idle";
    }

    @Override
    public final void onDetach() {
        // The end of an in-progress interaction is emitted only when both the flow and the
        // interaction exist.
        if (interactions != null && activeInteraction != null) {
            interactions.tryEmit(new ActionOptions(activeInteraction));
        }
        activeInteraction = null;
        // Only the pointer candidate is cleared here; activeCandidate is left as it is.
        resetState(false);
    }
    
    public MotionRecognizer(SuspendableAction scope, ClickIndication state, boolean keysByDownMode, boolean isSwipeLike, String pressFeedback1, SemanticRole mouseClick, Action onClick) {
        super(scope, state, keysByDownMode, isSwipeLike, pressFeedback1, mouseClick, onClick);
    }
}
