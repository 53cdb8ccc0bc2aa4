/*
 * Keeps the bookkeeping for activity requests. Each string key gets a unique int request code,
 * stored in two maps that mirror each other, and a result that arrives by request code is routed
 * back to the callback of its key. registerKey assigns the code, an implementation of onLaunch
 * starts the request, dispatchResult delivers or stores the result, and unregister removes the
 * state for the key. A result reaches a callback only when the key's launcher has one and the key
 * is in launchedKeys; otherwise the result is parked in savedResults under the key.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public abstract class ActivityResultRegistry {
    public final LinkedHashMap keyByRequestCode = new LinkedHashMap();
    public final LinkedHashMap requestCodeByKey = new LinkedHashMap();
    public final LinkedHashMap pendingCallbacks = new LinkedHashMap();
    public final ArrayList launchedKeys = new ArrayList();
    public final transient LinkedHashMap launchers = new LinkedHashMap();
    public final LinkedHashMap pendingResults = new LinkedHashMap();
    public final Bundle savedResults = new Bundle();

    public abstract void onLaunch(int requestCode, ResultContract contract, String input);

    /**
     * Returns false only when the request code was never registered; any known code counts as
     * handled, whether the result was delivered or stored.
     */
    public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = (String) this.keyByRequestCode.get(requestCode);
        if (key == null) {
            return false;
        }
        CallbackAndContract launcher = (CallbackAndContract) this.launchers.get(key);
        // Delivery needs both a callback and a launch marker for the key. A result for a key not
        // in launchedKeys, or whose launcher has no callback, falls through to storage.
        if ((launcher == null ? null : launcher.callback) != null && this.launchedKeys.contains(key)) {
            ResultCallback callback = launcher.callback;
            Boolean parseResult = launcher.contract.parseResult(data, resultCode);
            ((ResultListener) callback).onResult(parseResult);
            // Removing the launch marker sends a second result for the same key to savedResults
            // instead of the callback.
            this.launchedKeys.remove(key);
            return true;
        }
        // Any pending entry for the key is dropped, so the raw result stored next replaces it.
        this.pendingResults.remove(key);
        ActivityResultData result = new ActivityResultData(data, resultCode);
        this.savedResults.putParcelable(key, result);
        return true;
    }

    /**
     * A key that already has a code keeps it. Otherwise the method walks the generated sequence of
     * candidate codes and takes the first one not already in keyByRequestCode. It writes both
     * directions so the two maps stay inverse of each other.
     */
    public final void registerKey(String key) {
        if ((Integer) this.requestCodeByKey.get(key) != null) {
            return;
        }
        RequestCodeGenerator generator = new RequestCodeGenerator(0);
        GeneratedSequence sequence = new GeneratedSequence(2, generator, new IndexedFunction(19, generator));
        for (Iterator iterator = new SequenceWrapper(sequence).iterator(); iterator.hasNext();) {
            Number number = (Number) iterator.next();
            Integer candidate = number.intValue();
            Map requestCodes = this.keyByRequestCode;
            if (!requestCodes.containsKey(candidate)) {
                int code = number.intValue();
                requestCodes.put(code, key);
                this.requestCodeByKey.put(key, code);
                return;
            }
        }
        // Reached only if the sequence runs out without yielding a free code.
        CoroutineIntrinsics.throwNotFound("Sequence contains no element matching the predicate.");
    }

    public final void unregister(String key) {
        key.getClass();
        // While the key is still marked as launched, its request code stays mapped, so
        // dispatchResult can still match a late result to the key.
        if (!this.launchedKeys.contains(key)) {
            Integer requestCode = (Integer) this.requestCodeByKey.remove(key);
            if (requestCode != null) {
                this.keyByRequestCode.remove(requestCode);
            }
        }
        this.launchers.remove(key);
        if (this.pendingResults.containsKey(key)) {
            Objects.toString(this.pendingResults.get(key));
            this.pendingResults.remove(key);
        }
        if (this.savedResults.containsKey(key)) {
            Objects.toString((ActivityResultData) FormatUtils.getParcelable(key, this.savedResults));
            this.savedResults.remove(key);
        }
        // Each lifecycle observer registered for the key is detached before the container is
        // forgotten, so none of them stays attached to the lifecycle.
        LifecycleContainer callback = (LifecycleContainer) this.pendingCallbacks.get(key);
        if (callback != null) {
            ArrayList list = callback.observers;
            int size = list.size();
            int i = 0;
            while (i < size) {
                Object obj = list.get(i);
                i++;
                LifecycleDisposable observer = (LifecycleDisposable) obj;
                callback.lifecycle.removeObserver(observer);
            }
            list.clear();
            this.pendingCallbacks.remove(key);
        }
    }
}
