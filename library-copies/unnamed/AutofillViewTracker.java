/*
 * Reports autofill focus moves for a host view. The constructor marks the view via
 * markNotImportantForAutofill and reads the view's AutofillId, failing if there is none.
 * onFocusChanged maps the old and new focus targets to semantics nodes and tells the view's
 * autofill manager which autofillable node was left and which was entered. For an entered node it
 * reads the bounds from the layout tracker's packed bounds array, so that tracker's nodesById map
 * and bounds must describe the same nodes.
 */
package unnamed;

import android.graphics.Rect;
import android.view.autofill.AutofillId;

public final class AutofillViewTracker extends NodeBase implements FocusListener {
	public final on1 autofillBridge;
	public final ContentScope scope;
	public final HostView node;
	public final LayoutTracker layoutTracker;
	public final String tag;
	public final Rect clipBounds;
	public final AutofillId autofillId;
	public boolean attached;
	public final EventBuffer pendingChanges;

	public AutofillViewTracker(on1 autofillBridge, ContentScope scope, HostView node,
	                           LayoutTracker layoutTracker, String tag) {
		this.autofillBridge = autofillBridge;
		this.scope = scope;
		this.node = node;
		this.layoutTracker = layoutTracker;
		this.tag = tag;
		this.clipBounds = new Rect();

		NotificationHelper.markNotImportantForAutofill(node);

		AutofillIdHolder holder = AppEntryModelKt.autofillIdOf(node);
		AutofillId id = holder != null ? (AutofillId) holder.id : null;
		// Construction fails with this message when either the holder or its id is null, so a live
		// tracker always has a non-null autofillId.
		if (id == null) {
			throw TextBuilders.illegalState("Required value was null.");
		}
		this.autofillId = id;
		this.pendingChanges = new EventBuffer();
	}

	@Override
	public final void onFocusChanged(FocusTarget previous, FocusTarget current) {
		HostView view = this.node;
		on1 bridge = this.autofillBridge;
		// The exit notice is sent before the enter notice, so the manager sees the old node leave
		// before the new one arrives.
		if (previous != null) {
			ClientHost exited = JobFactory.findNode(previous);
			if (exited != null) {
				NodeConfig config = exited.getConfig();
				// Nodes with no config, or whose config fails isAutofillable, are not reported.
				if (config != null && AutofillChecks.isAutofillable(config)) {
					int exitedId = exited.semanticsId;
					bridge.getAutofillManager().notifyViewExited(view, exitedId);
				}
			}
		}
		if (current != null) {
			ClientHost entered = JobFactory.findNode(current);
			if (entered != null) {
				NodeConfig config = entered.getConfig();
				if (config != null && AutofillChecks.isAutofillable(config)) {
					int enteredId = entered.semanticsId;
					LayoutTracker tracker = this.layoutTracker;
					ClientHost tracked = (ClientHost) tracker.nodesById.get(enteredId);
					// No enter notice is sent when the id is missing from the tracker or the
					// tracked node's status is -4.
					if (tracked != null && tracked.status != -4) {
						PackedBounds boundsCache = tracker.bounds;
						int index = tracker.indexOf(tracked);
						// Each node's bounds are two packed longs: (left, top) then (right, bottom).
						long[] values = (long[]) boundsCache.values;
						long topLeft = values[index];
						long bottomRight = values[index + 1];
						// Example: topLeft (10L << 32) | 20 and bottomRight (110L << 32) | 60 give
						// Rect(10, 20, 110, 60).
						Rect bounds = new Rect((int) (topLeft >> 32), (int) topLeft,
								(int) (bottomRight >> 32), (int) bottomRight);
						bridge.getAutofillManager().notifyViewEntered(view, enteredId, bounds);
					}
				}
			}
		}
	}
}
