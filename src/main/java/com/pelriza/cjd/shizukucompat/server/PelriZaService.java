/*
 * Runs a Shizuku-compatible server that attaches client apps, decides whether each may use it, and
 * routes permission requests through the manager app. create() puts the runtime environment in a
 * thread-local, and the onCreate hooks read it from there, so they only find it while create() is
 * running. Requests are merged per UID into one PendingPermission with a random token; the
 * manager's answer must return that token, and the result then goes to every recorded pid and
 * request code. Grant changes are stored as flag bits 2 (allowed) and 4 (denied) in the config
 * manager. Affected clients then get a fresh attach reply, their user services are dropped and the
 * environment is notified. pendingPermissions is guarded by permissionLock, while attachedUids
 * records which UIDs to re-check when takeover toggles.
 */
package com.pelriza.cjd.shizukucompat.server;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;

import com.pelriza.cjd.shizukucompat.core.ManagerAccessPolicy;
import com.pelriza.cjd.shizukucompat.core.PermissionState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import moe.shizuku.server.IShizukuApplication;

import rikka.rish.RishConfig;
import rikka.shizuku.server.ClientManager;
import rikka.shizuku.server.ClientRecord;
import rikka.shizuku.server.ConfigPackageEntry;
import rikka.shizuku.server.Service;
import rikka.shizuku.server.util.HandlerUtil;
import rikka.shizuku.server.util.OsUtils;
import rikka.shizuku.server.util.UserHandleCompat;

import unnamed.Logger;

public final class PelriZaService extends Service<
        PelriZaUserServiceManager,
        ClientManager<PelriZaConfigManager>,
        PelriZaConfigManager> {

    /**
     * Bundle key that carries the pending request's token out to the manager and back in its
     * result, so a result can be matched to the request it answers.
     */
    static final String EXTRA_PERMISSION_REQUEST_TOKEN =
            "com.pelriza.cjd.extra.PERMISSION_REQUEST_TOKEN";

    /**
     * Two minutes. Age is only checked when a new request arrives for the same UID, so an old
     * entry can outlive this until then.
     */
    private static final long PERMISSION_REQUEST_TIMEOUT_MILLIS = 120_000L;
    /**
     * Non-null only while create() runs on this thread; a value already present there marks a
     * construction in progress.
     */
    private static final ThreadLocal<PelriZaRuntimeEnvironment> CONSTRUCTION_ENVIRONMENT =
            new ThreadLocal<>();

    private final PelriZaRuntimeEnvironment environment;
    private final PelriZaManagerController managerController;
    /**
     * Keyed by calling UID, so there is at most one pending request per UID. Multi-step
     * check-then-update sequences run under permissionLock even though the map is concurrent.
     */
    private final Map<Integer, PendingPermission> pendingPermissions = new ConcurrentHashMap<>();
    /**
     * UIDs that completed attachApplication. Entries are removed on package state change or when
     * disabling takeover revokes them.
     */
    private final Set<Integer> attachedUids =
            Collections.newSetFromMap(new ConcurrentHashMap<>());
    private final Object permissionLock = new Object();

    /**
     * Logs and returns null for a null or nested call. It throws IllegalStateException if the
     * manager's native library directory is unknown, and sets the rish library path before
     * construction. The finally block clears the thread-local even if the constructor throws, so a
     * later call on this thread is not seen as nested.
     */
    public static PelriZaService create(PelriZaRuntimeEnvironment environment) {
        if (environment == null) {
            Logger.illegalArgument("Runtime environment is required");
            return null;
        }

        if (CONSTRUCTION_ENVIRONMENT.get() != null) {
            Logger.illegalState("Nested service construction is not allowed");
            return null;
        }

        CONSTRUCTION_ENVIRONMENT.set(environment);
        try {
            String libraryPath = environment.managerNativeLibraryDir();
            if (libraryPath == null) {
                throw new IllegalStateException("Manager native library directory is unavailable");
            }
            RishConfig.setLibraryPath(libraryPath);
            return new PelriZaService();
        } finally {
            CONSTRUCTION_ENVIRONMENT.remove();
        }
    }

    private PelriZaService() {
        environment = requireConstructionEnvironment();
        // Binds the main handler to the calling thread's looper, so create() is expected to run on
        // a thread that has one.
        HandlerUtil.setMainHandler(new Handler(Looper.myLooper()));
        // The controller receives this instance before the constructor has returned.
        managerController = new PelriZaManagerController(this, environment);
    }

    /**
     * Outside create() this logs and returns null instead of an environment.
     */
    private static PelriZaRuntimeEnvironment requireConstructionEnvironment() {
        PelriZaRuntimeEnvironment environment = CONSTRUCTION_ENVIRONMENT.get();
        if (environment != null) return environment;
        Logger.illegalState("Service must be created through create()");
        return null;
    }

    @Override
    public PelriZaUserServiceManager onCreateUserServiceManager() {
        // Depends on the thread-local, so it only gets an environment when called during create().
        return new PelriZaUserServiceManager(requireConstructionEnvironment());
    }

    @Override
    public ClientManager<PelriZaConfigManager> onCreateClientManager() {
        // Built on the config manager, so the config manager must already exist when this hook
        // runs.
        return new ClientManager<>(getConfigManager());
    }

    @Override
    public PelriZaConfigManager onCreateConfigManager() {
        return new PelriZaConfigManager(requireConstructionEnvironment());
    }

    /**
     * A client-supplied package name is used only after it is verified against the binder UID.
     * Without one, the UID's first package is used. Either way, a mismatch throws
     * SecurityException.
     */
    @Override
    public void attachApplication(IShizukuApplication application, Bundle args) {
        if (application == null || args == null) return;

        int callingUid = Binder.getCallingUid();
        int callingPid = Binder.getCallingPid();
        String requestPackageName = args.getString("shizuku:attach-package-name");
        String packageName;
        if (requestPackageName != null && !requestPackageName.isEmpty()) {
            packageName = requestPackageName;
        } else {
            // Best-effort lookup via binder UID when client didn't send a package name
            List<String> packages = environment.packagesForUid(callingUid);
            packageName = packages.isEmpty() ? null : packages.get(0);
        }
        if (packageName == null || !environment.packageBelongsToUid(packageName, callingUid)) {
            throw new SecurityException("Package does not belong to calling uid");
        }
        // -1 marks a client that sent no API version; bindClientApplication then reports version
        // 12 instead of 13.
        int apiVersion = args.getInt("shizuku:attach-api-version", -1);

        // Double-checked lookup: the second find under synchronized(this) keeps concurrent
        // attaches from the same uid and pid from adding two records.
        ClientRecord clientRecord = getClientManager().findClient(callingUid, callingPid);
        if (clientRecord == null) {
            synchronized (this) {
                clientRecord = getClientManager().findClient(callingUid, callingPid);
                if (clientRecord == null) {
                    clientRecord = getClientManager().addClient(callingUid, callingPid, application, packageName, apiVersion);
                }
            }
        }
        if (clientRecord == null) return;

        attachedUids.add(callingUid);
        PermissionState permissionState = environment.getUidPermissionState(callingUid);
        // A manager caller is always allowed; any other app needs takeover on and a GRANTED state.
        // For example, takeover off plus GRANTED gives false.
        boolean allowed = checkCallerManagerPermission("attachApplication", callingUid, callingPid)
                || (environment.isTakeoverEnabled() && permissionState == PermissionState.GRANTED);
        clientRecord.allowed = allowed;
        // The rationale flag is set only for an explicit DENIED state, not for an undecided one.
        bindClientApplication(clientRecord, allowed, permissionState == PermissionState.DENIED);
    }

    /**
     * Sends the attach reply that tells a client its permission state. Exceptions from the
     * client's binder are logged rather than thrown, so the loops that rebind many clients keep
     * going when one client is dead.
     */
    private void bindClientApplication(
            ClientRecord clientRecord,
            boolean allowed,
            boolean shouldShowRequestPermissionRationale
    ) {
        Bundle reply = new Bundle();
        reply.putInt("shizuku:attach-reply-uid", OsUtils.getUid());
        reply.putInt(
                "shizuku:attach-reply-version",
                clientRecord.apiVersion == -1 ? 12 : 13);
        reply.putInt("shizuku:attach-reply-patch-version", 6);
        reply.putString("shizuku:attach-reply-secontext", OsUtils.getSELinuxContext());
        reply.putBoolean("shizuku:attach-reply-permission-granted", allowed);
        reply.putBoolean(
                "shizuku:attach-reply-should-show-request-permission-rationale",
                shouldShowRequestPermissionRationale);
        try {
            clientRecord.client.bindApplication(reply);
        } catch (Throwable tr) {
            LOGGER.w(tr, "bindClientApplication");
        }
    }

    @Override
    public void attachUserService(IBinder binder, Bundle options) {
        enforceManagerPermission("attachUserService");
        getUserServiceManager().attachUserService(binder, options);
    }

    @Override
    public boolean checkCallerPermission(
            String func,
            int callingUid,
            int callingPid,
            ClientRecord clientRecord
    ) {
        // Delegates to the manager check; func and clientRecord do not affect the result.
        return checkCallerManagerPermission(func, callingUid, callingPid);
    }

    @Override
    public boolean checkCallerManagerPermission(String func, int callingUid, int callingPid) {
        // The answer depends only on the caller's UID, this process's UID, the manager package,
        // and the packages installed under the caller's UID.
        return ManagerAccessPolicy.isAllowed(
                callingUid,
                Process.myUid(),
                environment.managerPackage(),
                environment.packagesForUid(callingUid));
    }

    @Override
    public boolean isHidden(int uid) {
        // No UID is reported as hidden.
        return false;
    }

    public IBinder getManagerBinder() {
        return managerController.getBinder();
    }

    @Override
    public void exit() {
        enforceManagerPermission("exit");
        environment.requestStop();
    }

    @Override
    public int getFlagsForUid(int uid, int mask) {
        enforceManagerPermission("getFlagsForUid");
        return getFlagsForUidInternal(uid, mask);
    }

    /**
     * Performs no permission check itself; getFlagsForUid enforces it first. Example: an allowed
     * entry with mask 6 yields 2, but with mask 4 yields 0. A UID with no entry yields 0.
     */
    public int getFlagsForUidInternal(int uid, int mask) {
        // 2 = allowed, 4 = denied
        int flags = 0;
        ConfigPackageEntry entry = getConfigManager().find(uid);
        if (entry != null && entry.isAllowed()) {
            flags |= 2;
        } else if (entry != null && entry.isDenied()) {
            flags |= 4;
        }
        return flags & mask;
    }

    @Override
    public void updateFlagsForUid(int uid, int mask, int value) {
        enforceManagerPermission("updateFlagsForUid");
        updateFlagsForUidInternal(uid, mask, value);
    }

    public void updateFlagsForUidInternal(int uid, int mask, int value) {
        // A mask without bit 2 or 4 touches no permission state, so the value is stored with no
        // rebinding or notification.
        if ((mask & 6) == 0) {
            getConfigManager().update(uid, environment.packagesForUid(uid), mask, value);
            return;
        }

        // The package list is read once and reused for both the config update and the force-stop
        // loop below.
        List<String> packages = environment.packagesForUid(uid);
        getConfigManager().update(uid, packages, mask, value);

        boolean granted = (value & 2) != 0;
        boolean denyWithoutAsking = (value & 4) != 0;
        // Bit 2 counts only while takeover is on. With value 2 and takeover off, the stored entry
        // says allowed but clients are told not allowed.
        boolean allowed = granted && environment.isTakeoverEnabled();
        for (ClientRecord clientRecord : getClientManager().findClients(uid)) {
            clientRecord.allowed = allowed;
            bindClientApplication(clientRecord, allowed, denyWithoutAsking);
        }

        // Revocation cancels any waiting request for the UID, drops its user services and notifies
        // the environment. The UID's packages are force-stopped unless the UID is this process or
        // one of its packages is the manager.
        if (!granted) {
            cancelPendingPermissionForUid(uid);
            getUserServiceManager().removeUserServicesForUid(uid);
            environment.notifyPermissionChanged(uid, false);
            if (uid != Process.myUid() && !packages.contains(environment.managerPackage())) {
                int userId = UserHandleCompat.getUserId(uid);
                for (String packageName : packages) {
                    environment.forceStopPackage(packageName, userId);
                }
            }
        } else {
            environment.notifyPermissionChanged(uid, true);
        }
    }

    @Override
    public void dispatchPackageChanged(Intent intent) {
        enforceManagerPermission("dispatchPackageChanged");
        // User services are dropped for any change intent that names a package.
        if (intent == null) return;

        int uid = intent.getIntExtra(Intent.EXTRA_UID, -1);
        String packageName = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
        if (packageName != null) {
            getUserServiceManager().removeUserServicesForPackage(packageName);
        }

        boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        // The stored grant is removed only on a real uninstall: a removal with a UID and without
        // EXTRA_REPLACING. An app update keeps its grant.
        if (uid >= 0 && Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction()) && !replacing) {
            getConfigManager().remove(uid);
        }
    }

    @Override
    public void showPermissionConfirmation(
            int requestCode,
            ClientRecord clientRecord,
            int callingUid,
            int callingPid,
            int userId
    ) {
        // Manager callers are granted at once without prompting, and with takeover off every other
        // caller is refused at once.
        if (checkCallerManagerPermission("showPermissionConfirmation", callingUid, callingPid)) {
            clientRecord.allowed = true;
            clientRecord.dispatchRequestPermissionResult(requestCode, true);
            return;
        }

        if (!environment.isTakeoverEnabled()) {
            clientRecord.allowed = false;
            clientRecord.dispatchRequestPermissionResult(requestCode, false);
            return;
        }

        long now = System.currentTimeMillis();
        PendingPermission created = null;
        PendingPermission expired = null;
        boolean requestAuthority;
        synchronized (permissionLock) {
            PendingPermission pending = pendingPermissions.get(callingUid);
            // Example: an entry made at t=0 has expired when a request arrives at t=120000. It is
            // removed, a new token is issued, and the old waiters are answered false below.
            if (pending != null && now - pending.createdAt >= PERMISSION_REQUEST_TIMEOUT_MILLIS) {
                pendingPermissions.remove(callingUid, pending);
                expired = pending;
                pending = null;
            }
            // Only the caller that creates the entry gets requestAuthority, so later callers for
            // the same UID join the existing prompt instead of opening another.
            if (pending == null) {
                pending = new PendingPermission(callingUid, UUID.randomUUID().toString(), now);
                pendingPermissions.put(callingUid, pending);
                created = pending;
                requestAuthority = true;
            } else {
                requestAuthority = false;
            }
            // A repeated pid and request code pair is ignored by add, so it still gets one result.
            pending.add(callingPid, requestCode);
        }

        // Results are dispatched outside permissionLock so client callbacks never run while the
        // lock is held.
        if (expired != null) {
            dispatchPendingResult(expired, false);
        }
        if (!requestAuthority) return;

        // First tries to start the permission activity. If that fails, it falls back to the
        // manager's provider call, which counts as success only when the reply has ok set to true.
        boolean requested = PrivilegedRuntimeServer.startPermissionActivity(
                environment.managerPackage(),
                callingUid,
                callingPid,
                requestCode,
                clientRecord.packageName,
                created.token);
        if (!requested) {
            Bundle args = new Bundle();
            args.putInt("uid", callingUid);
            args.putInt("userId", userId);
            args.putInt("pid", callingPid);
            args.putInt("requestCode", requestCode);
            args.putString("packageName", clientRecord.packageName);
            args.putString(EXTRA_PERMISSION_REQUEST_TOKEN, created.token);
            BaseBundle reply = PrivilegedRuntimeServer.callManagerProvider(
                    environment.managerPackage(),
                    "showPermissionConfirmation",
                    args);
            requested = reply != null && reply.getBoolean("ok", false);
        }
        // When neither path worked, the two-argument remove drops the entry only if it is still
        // the one created here. Every waiter recorded so far, including later joiners, is then
        // answered false.
        if (!requested) {
            synchronized (permissionLock) {
                pendingPermissions.remove(callingUid, created);
            }
            dispatchPendingResult(created, false);
        }
    }

    @Override
    public void dispatchPermissionConfirmationResult(
            int uid,
            int pid,
            int requestCode,
            Bundle data
    ) {
        enforceManagerPermission("dispatchPermissionConfirmationResult");
        dispatchPermissionResultInternal(uid, pid, requestCode, data);
    }

    /**
     * A result is applied only if it carries the token of the UID's current pending entry and that
     * entry recorded this pid and request code. Results for expired, replaced or already answered
     * requests are ignored with no effect.
     */
    public void dispatchPermissionResultInternal(int uid, int pid, int requestCode, Bundle data) {
        if (data == null) return;
        String token = data.getString(EXTRA_PERMISSION_REQUEST_TOKEN);
        PendingPermission pending;
        synchronized (permissionLock) {
            pending = pendingPermissions.get(uid);
            if (pending == null || token == null || !pending.token.equals(token)
                    || !pending.contains(pid, requestCode)) {
                return;
            }
            pendingPermissions.remove(uid, pending);
        }

        // The Shizuku reply key takes priority, and the plain allowed key is the fallback.
        boolean allowed = data.getBoolean(
                "shizuku:request-permission-reply-allowed",
                data.getBoolean("allowed", false));
        boolean denyWithoutAsking = data.getBoolean("dont_ask_again", false);
        // allowed gives 2, a refusal with dont_ask_again gives 4, and a plain refusal gives 0.
        // Under mask 6 that 0 clears both bits, so the app can be asked again.
        int flags = allowed
                ? 2
                : (denyWithoutAsking ? 4 : 0);
        getConfigManager().update(
                uid,
                environment.packagesForUid(uid),
                6,
                flags);

        // The grant is stored either way, but clients are told allowed only while takeover is
        // still on.
        boolean effectiveAllow = allowed && environment.isTakeoverEnabled();
        for (ClientRecord clientRecord : getClientManager().findClients(uid)) {
            clientRecord.allowed = effectiveAllow;
            bindClientApplication(clientRecord, effectiveAllow, !allowed && denyWithoutAsking);
        }
        if (!effectiveAllow) {
            getUserServiceManager().removeUserServicesForUid(uid);
            environment.notifyPermissionChanged(uid, false);
        } else {
            environment.notifyPermissionChanged(uid, true);
        }
        // Every waiter on the entry gets the same answer, including other pids of the UID than the
        // one the result named.
        dispatchPendingResult(pending, effectiveAllow);
    }

    /**
     * Fully revokes the UID: cancels its waiting request, tells clients they are not allowed,
     * forgets the attachment, drops user services and force-stops all its packages with no
     * exemption. The stored entry is removed only when configChanged is true.
     */
    public void onPackageStateChanged(int uid, boolean configChanged) {
        cancelPendingPermissionForUid(uid);
        for (ClientRecord clientRecord : getClientManager().findClients(uid)) {
            clientRecord.allowed = false;
            bindClientApplication(clientRecord, false, false);
        }
        attachedUids.remove(uid);
        getUserServiceManager().removeUserServicesForUid(uid);
        environment.notifyPermissionChanged(uid, false);
        List<String> packages = environment.packagesForUid(uid);
        int userId = UserHandleCompat.getUserId(uid);
        for (String packageName : packages) {
            environment.forceStopPackage(packageName, userId);
        }
        if (configChanged) {
            getConfigManager().remove(uid);
        }
    }

    public void onTakeoverStateChanged(boolean enabled) {
        if (!enabled) {
            // On disable, the environment hears of the change first, and pending requests and all
            // user services are torn down before attached UIDs are re-checked.
            environment.onTakeoverChanged(false);
            cancelAllPendingPermissions();
            getUserServiceManager().removeAllUserServices();
            // Iterates a copy because attachedUids is changed inside the loop.
            for (Integer uid : new ArrayList<>(attachedUids)) {
                List<String> packages = environment.packagesForUid(uid);
                if (ManagerAccessPolicy.isAllowed(
                        uid,
                        Process.myUid(),
                        environment.managerPackage(),
                        packages)) {
                    // UIDs that pass the manager policy keep access and stay attached; their
                    // records are marked allowed without sending a new attach reply.
                    for (ClientRecord clientRecord : getClientManager().findClients(uid)) {
                        clientRecord.allowed = true;
                    }
                    continue;
                }

                boolean explicitlyDenied =
                        environment.getUidPermissionState(uid) == PermissionState.DENIED;
                for (ClientRecord clientRecord : getClientManager().findClients(uid)) {
                    clientRecord.allowed = false;
                    bindClientApplication(clientRecord, false, explicitlyDenied);
                }
                attachedUids.remove(uid);
                environment.notifyPermissionChanged(uid, false);
                int userId = UserHandleCompat.getUserId(uid);
                for (String packageName : packages) {
                    environment.forceStopPackage(packageName, userId);
                }
            }
            return;
        }

        // On enable, every attached UID is re-checked without the takeover gate: manager policy or
        // GRANTED allows it, and DENIED sets the rationale flag. The environment is told only
        // after all clients are rebound.
        for (Integer uid : new ArrayList<>(attachedUids)) {
            List<String> packages = environment.packagesForUid(uid);
            boolean manager = ManagerAccessPolicy.isAllowed(
                    uid,
                    Process.myUid(),
                    environment.managerPackage(),
                    packages);
            PermissionState state = environment.getUidPermissionState(uid);
            boolean allowed = manager || state == PermissionState.GRANTED;
            boolean shouldShow = state == PermissionState.DENIED;
            for (ClientRecord clientRecord : getClientManager().findClients(uid)) {
                clientRecord.allowed = allowed;
                bindClientApplication(clientRecord, allowed, shouldShow);
            }
        }
        environment.onTakeoverChanged(true);
    }

    /**
     * Takes a snapshot and clears the map under the lock, then answers each waiter false outside
     * it.
     */
    private void cancelAllPendingPermissions() {
        List<PendingPermission> pending;
        synchronized (permissionLock) {
            pending = new ArrayList<>(pendingPermissions.values());
            pendingPermissions.clear();
        }
        for (PendingPermission permission : pending) {
            dispatchPendingResult(permission, false);
        }
    }

    /**
     * Drops the dead pid's requests from every entry. An entry left empty is removed without
     * dispatching, since no waiter remains.
     */
    public void onProcessDied(int pid) {
        synchronized (permissionLock) {
            for (PendingPermission pending : new ArrayList<>(pendingPermissions.values())) {
                pending.removePid(pid);
                if (pending.requests.isEmpty()) pendingPermissions.remove(pending.uid, pending);
            }
        }
    }

    /**
     * The one-argument remove takes whichever entry the UID has, whatever its token.
     */
    private void cancelPendingPermissionForUid(int uid) {
        PendingPermission pending;
        synchronized (permissionLock) {
            pending = pendingPermissions.remove(uid);
        }
        if (pending != null) dispatchPendingResult(pending, false);
    }

    /**
     * Clients are looked up by uid and pid when the result is sent, so waiters whose process is
     * gone are skipped.
     */
    private void dispatchPendingResult(PendingPermission pending, boolean allowed) {
        for (PermissionRequest request : pending.requests) {
            ClientRecord clientRecord = getClientManager().findClient(pending.uid, request.pid);
            if (clientRecord != null) {
                clientRecord.dispatchRequestPermissionResult(request.requestCode, allowed);
            }
        }
    }

    /**
     * One prompt for a UID and the requests waiting on it. Instances have no locking of their own,
     * and the service changes them under permissionLock.
     */
    public static final class PendingPermission {
        final int uid;
        final String token;
        final long createdAt;
        final List<PermissionRequest> requests = new ArrayList<>();

        public PendingPermission(int uid, String token, long createdAt) {
            this.uid = uid;
            this.token = token;
            this.createdAt = createdAt;
        }

        /**
         * Keeps requests unique by pid and request code pair.
         */
        public void add(int pid, int requestCode) {
            if (!contains(pid, requestCode)) requests.add(new PermissionRequest(pid, requestCode));
        }

        public boolean contains(int pid, int requestCode) {
            for (PermissionRequest request : requests) {
                if (request.pid == pid && request.requestCode == requestCode) return true;
            }
            return false;
        }

        /**
         * Removes every request from that pid, whatever its request code.
         */
        public void removePid(int pid) {
            requests.removeIf(request -> request.pid == pid);
        }
    }

    /**
     * Identifies one waiter by its process ID and the request code to answer with.
     */
    public static final class PermissionRequest {
        final int pid;
        final int requestCode;

        public PermissionRequest(int pid, int requestCode) {
            this.pid = pid;
            this.requestCode = requestCode;
        }
    }
}
