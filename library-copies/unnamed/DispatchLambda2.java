/*
 * Packs many small callbacks into one class: the kind fixed by a constructor selects the branch of
 * invoke, and the branch reads payload as a different type. The branches cover equality tests,
 * placing a list of placeables, clamping and converting a four-float value, drawing a layer node,
 * settling a future from a throwable, checking route membership, restoring navigation controller
 * state from a Bundle, resolving a navigation entry, and rendering a value with a self marker.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

public final class DispatchLambda2 extends LambdaBase implements ComposeCallback {
    public final int kind;
    public final Object payload;

    /**
     * Fixes kind 8, so invoke resolves entries against this holder; the options argument is not
     * stored.
     */
    public DispatchLambda2(Holder holder, NavigationOptions options) {
        super(1);
        this.kind = 8;
        this.payload = holder;
    }

    @Override
    public final Object invoke(Object o) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object result = null;
        String self = "(this)";
        Object payload = this.payload;
        switch (kind) {
            case 0:
                // Kind 0 returns whether the argument equals the payload.
                return Objects2.areEqual(o, payload);
            case 1: {
                PlacementScope placementScope = (PlacementScope) o;
                ArrayList placeables = (ArrayList) payload;
                int size = placeables.size();
                for (int i = 0; i < size; i++) {
                    // Each placeable is placed at 0,0 in list order, so later ones draw over
                    // earlier ones.
                    PlacementScope.place(placementScope, (Placeable) placeables.get(i), 0, 0);
                }
                return unit;
            }
            case 2: {
                FloatVector4 spec = (FloatVector4) o;
                // v2 and v1 are clamped to 0..1 and v3 and v4 to -0.5..0.5 before packing; for
                // example v3 = 0.7 becomes 0.5 and v1 = -0.2 becomes 0. The packed value is then
                // converted with the payload easing.
                float lightness = spec.v2;
                if (lightness < 0.0F) {
                    lightness = 0.0F;
                }
                if (lightness > 1.0F) {
                    lightness = 1.0F;
                }
                float first = spec.v3;
                if (first < -0.5F) {
                    first = -0.5F;
                }
                if (first > 0.5F) {
                    first = 0.5F;
                }
                float second = spec.v4;
                if (second < -0.5F) {
                    second = -0.5F;
                }
                if (second > 0.5F) {
                    second = 0.5F;
                }
                float alpha = spec.v1;
                if (alpha < 0.0F) {
                    alpha = 0.0F;
                }
                if (alpha > 1.0F) {
                    alpha = 1.0F;
                }
                long step = OffsetValue.compute(StateUtils.packFloats(lightness, first, second, alpha, Easings.LINEAR), (Easing) payload);
                return new OffsetValue(step);
            }
            case 3: {
                DrawScope drawScope = (DrawScope) o;
                LayerNode node = (LayerNode) payload;
                ObserverRef callback = node.callback;
                // Drawing goes through the session path only when the node is enabled, attached
                // and has a callback; release in the finally block runs even if draw throws.
                if (node.enabled && node.attached && callback != null) {
                    Session session = drawScope.session();
                    long frame = session.id();
                    session.handle().begin();
                    try {
                        Session nodeSession = (Session) ((Binding) session.binding).session;
                        nodeSession.handle().attach(callback);
                        node.draw(drawScope);
                    } finally {
                        Strings.release(session, frame);
                    }
                } else {
                    node.draw(drawScope);
                }
                return unit;
            }
            case 4: {
                Throwable throwable = (Throwable) o;
                ResultFuture future = ((FutureHolder) payload).future;
                // A null throwable requires the future to be done already; a cancellation cancels
                // it with interruption; any other throwable completes it with its cause when one
                // exists, else the throwable itself.
                if (throwable == null) {
                    if (!future.isDone()) {
                        Assertions.fail("Failed requirement.");
                        unit = null;
                    }
                } else if (throwable instanceof CancellationException) {
                    future.cancel(true);
                } else {
                    Throwable cause = throwable.getCause();
                    future.complete(cause != null ? cause : throwable);
                }
                return unit;
            }
            case 5:
                return Objects2.areEqual((String) o, (String) payload);
            case 6: {
                // Returns true when the route is absent from the combined list of items, every
                // group's routes and the extra items.
                String route = (String) o;
                RouteHolder holder = (RouteHolder) payload;
                ArrayList items = holder.items;
                Iterable groups = (Iterable) ((Map) holder.groups.getValue()).values();
                ArrayList destinations = new ArrayList<>();
                for (RouteGroup group : (Iterable<RouteGroup>) groups) {
                    ListUtils.addAll(destinations, group.routes);
                }
                List resolvedRoutes = ListOps.plus(ListOps.plus(items, destinations), (List) holder.extraItems.getValue());
                return !resolvedRoutes.contains(route);
            }
            case 7: {
                Bundle bundle = (Bundle) o;
                NavController controller = ExceptionUtils.findNavController((Context) payload);
                LinkedHashMap deque = controller.stateMap;
                if (bundle != null) {
                    // The class loader is set before any Parcelable is read, so the stored arrays
                    // unmarshal with the app's classes.
                    bundle.setClassLoader(controller.context.getClassLoader());
                    controller.navigatorState = bundle.getBundle("android-support-nav:controller:navigatorState");
                    controller.backStack = bundle.getParcelableArray("android-support-nav:controller:backStack");
                    // Cleared before refilling, so states from an earlier restore do not survive.
                    deque.clear();
                    int[] destIds = bundle.getIntArray("android-support-nav:controller:backStackDestIds");
                    ArrayList ids = bundle.getStringArrayList("android-support-nav:controller:backStackIds");
                    // Each destination id is paired with the string at the same index; nothing is
                    // restored when either array is missing.
                    if (destIds != null && ids != null) {
                        int index = 0;
                        for (int dest : destIds) {
                            controller.backStackIds.put(Integer.valueOf(dest), ids.get(index));
                            index++;
                        }
                    }
                    ArrayList<String> stateIds = bundle.getStringArrayList("android-support-nav:controller:backStackStates");
                    if (stateIds != null) {
                        int size = stateIds.size();
                        for (int i3 = 0; i3 < size; i3++) {
                            String id = stateIds.get(i3);
                            // Each state's entries are stored under the state key prefix plus its
                            // id; an id with no array is skipped.
                            Parcelable[] parcelables = bundle.getParcelableArray("android-support-nav:controller:backStackStates:" + id);
                            if (parcelables != null) {
                                EntryDeque backStack = new EntryDeque(parcelables.length);
                                for (int i = 0; i < parcelables.length; i++) {
                                    Parcelable parcelable;
                                    try {
                                        parcelable = parcelables[i];
                                    } catch (ArrayIndexOutOfBoundsException e) {
                                        Diagnostics.warn(e.getMessage());
                                        return result;
                                    }
                                    backStack.addLast((EntryState) parcelable);
                                }
                                deque.put(id, backStack);
                            }
                        }
                    }
                    // Bundle.getBoolean yields false when the key is missing.
                    controller.deepLinkHandled = bundle.getBoolean("android-support-nav:controller:deepLinkHandled");
                }
                // The controller is returned whether or not a bundle was supplied.
                result = controller;
                return result;
            }
            case 8: {
                NavigationEntry entry = (NavigationEntry) o;
                Holder holder = (Holder) payload;
                Destination pendingDestination = entry.destination;
                // An entry without a destination, or one that the holder cannot resolve, yields
                // null.
                if (pendingDestination != null) {
                    entry.getArgs();
                    Destination resolved = holder.findDestination(pendingDestination);
                    if (resolved != null) {
                        // The same destination keeps the entry; a different one builds a new entry
                        // with the resolved destination's arguments and the controller's context,
                        // host lifecycle and navigation.
                        if (resolved.equals(pendingDestination)) {
                            result = entry;
                        } else {
                            Graph graph = holder.graph();
                            Bundle replacedArgs = resolved.getArgs(entry.getArgs());
                            NavController controller = graph.controller;
                            result = EntryFactory.create(controller.context, resolved, replacedArgs,
                                    controller.getHostLifecycle(), controller.navigation);
                        }
                    }
                }
                return result;
            }
            case 9:
                // Kinds 9, 10 and the default render the value as text, but return the "(this)"
                // marker when the value is the payload object itself.
                return o != (ResultBox) payload ? String.valueOf(o) : self;
            case 10:
                return o != (ValueWrapper) payload ? String.valueOf(o) : self;
            default:
                return o != (TagHolder) payload ? String.valueOf(o) : self;
        }
    }

    /**
     * General constructor; the caller must pair each kind with the payload type its branch casts
     * to.
     */
    public DispatchLambda2(int kind, Object payload) {
        super(1);
        this.kind = kind;
        this.payload = payload;
    }
}
