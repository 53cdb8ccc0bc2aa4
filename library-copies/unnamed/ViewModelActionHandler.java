/*
 * Runs one of several ListPresenter callbacks, chosen by kind. The cases handle a selectable
 * changing, being removed or being dropped, compute visible bounds, track the container
 * coordinates and focus, pass on a flag, and set the selection. Case 0 returns a new CleanupTask
 * and case 4 returns the bounds or null; every other case returns the shared unit value.
 */
package unnamed;

import java.util.ArrayList;

public final class ViewModelActionHandler implements FloatCallback {
	public final int kind;
	public final ListPresenter stateHolder;

	public ViewModelActionHandler(ListPresenter listPresenter, int i) {
		this.kind = i;
		this.stateHolder = listPresenter;
	}

	@Override
	public final Object invoke(Object obj) {
		int i = this.kind;
		iv2 unit = iv2.a;
		ListPresenter listPresenter = this.stateHolder;
		switch (i) {
			case 0:
				return new CleanupTask(9, listPresenter);
			case 1:
				// Only ids in the registry's current snapshot fire the change signal and then
				// refresh the handles and the toolbar; other ids do nothing.
				long changedId = ((Long) obj).longValue();
				if (listPresenter.registry.snapshot().contains(changedId)) {
					listPresenter.changeSignal.setValue(unit);
					listPresenter.updateHandles();
					listPresenter.updateToolbar();
				}
				return unit;
			case 2:
				long removedId = ((Long) obj).longValue();
				// For a registered id the selection is cleared first and then set to null.
				if (listPresenter.registry.snapshot().contains(removedId)) {
					listPresenter.clearSelection();
					listPresenter.setSelection(null);
				}
				return unit;
			case 3:
				long selectableId = ((Long) obj).longValue();
				SelectionRange selection = listPresenter.getSelection();
				if (selection != null) {
					SelectionAnchor start = selection.start;
					// The start and end anchors are checked separately, so a selection whose two
					// anchors share this id loses both handles.
					if (start != null && selectableId == start.selectableId) {
						listPresenter.startHandle.setValue(null);
					}
				}
				SelectionRange currentSelection = listPresenter.getSelection();
				if (currentSelection != null) {
					SelectionAnchor end = currentSelection.end;
					if (end != null && selectableId == end.selectableId) {
						listPresenter.endHandle.setValue(null);
					}
				}
				if (listPresenter.registry.snapshot().contains(selectableId)) {
					listPresenter.updateToolbar();
				}
				// Any pending job under this id is removed and cancelled even when the id is not
				// in the snapshot.
				PendingJob job = (PendingJob) listPresenter.pendingJobs.remove(selectableId);
				if (job != null) {
					job.cancel();
				}
				return unit;
			case 4:
				Coordinates target = (Coordinates) obj;
				TextLayoutState layoutState = (TextLayoutState) listPresenter.layoutState.getValue();
				Object visible = null;
				// Returns null when there is no layout state. With a layout state but no container
				// coordinates, it takes the failNull and Failure.raise path.
				if (layoutState != null) {
					Coordinates container = listPresenter.containerCoordinates;
					if (container != null) {
						visible = GeometryUtils.visibleBounds(layoutState, container, target);
					} else {
						NullChecks.failNull("Required value was null.");
						Failure.raise();
					}
				}
				return visible;
			case 5:
				Coordinates coordinates = (Coordinates) obj;
				SelectionRegistry registry = listPresenter.registry;
				// The coordinates are stored before any check, so a null or detached value still
				// replaces the old one.
				listPresenter.containerCoordinates = coordinates;
				if (coordinates != null && coordinates.isAttached()) {
					SelectionRange attachedSelection = listPresenter.getSelection();
					// The selection is re-adjusted only when one exists and the snapshot count is
					// zero. Focus is requested in that case even if no sorted items come back.
					if (attachedSelection != null && registry.snapshot().count == 0) {
						ArrayList items = registry.sortedSelectables(listPresenter.requireCoordinates());
						if (!items.isEmpty()) {
							SelectionResult adjusted = SelectionAdjust.adjust(attachedSelection, items, new CompareLambda(9), new BoundaryLambda(1), new SelectionLambda(attachedSelection, 1));
							registry.selectionState.setValue(adjusted);
						}
						FocusRequests.requestFocus(listPresenter.focusTarget);
					}
				}
				LongBox offset = null;
				// The offset is recomputed only while focused with a selection. Null coordinates
				// give a null offset. Example: with a stored null offset and a root position P,
				// LongBox(P) is stored and the handles and toolbar refresh.
				if (((Boolean) listPresenter.focused.getValue()).booleanValue() && listPresenter.getSelection() != null) {
					if (coordinates != null) {
						long rootPosition = coordinates.localToRoot(0L);
						offset = new LongBox(rootPosition);
					}
					if (!FormatUtils.areEqual(listPresenter.containerOffset, offset)) {
						listPresenter.containerOffset = offset;
						listPresenter.updateHandles();
						listPresenter.updateToolbar();
					}
				}
				return unit;
			case 6:
				BooleanState focused = listPresenter.focused;
				FocusInfo focusInfo = (FocusInfo) obj;
				boolean hasFocus = focusInfo.hasFocus();
				// Losing focus while marked as focused clears the selection before the flag is
				// updated. Gaining focus only updates the flag.
				if (!hasFocus && ((Boolean) focused.getValue()).booleanValue()) {
					listPresenter.clearSelection();
				}
				focused.setValue(Boolean.valueOf(hasFocus));
				return unit;
			case 7:
				listPresenter.onFlagChanged((Boolean) obj);
				return unit;
			default:
				// Any kind outside 0 to 7 lands here, so obj must be a SelectionRange or null.
				listPresenter.setSelection((SelectionRange) obj);
				return unit;
		}
	}
}
