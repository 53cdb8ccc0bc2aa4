/*
 * Binder interface for the manager service. Callers get either the local object or a Proxy from
 * Stub.asInterface. Proxy methods write their arguments into a Parcel and call transact, and
 * Stub.onTransact reads them back in the same order and calls the implementation. Bundles cross as
 * a presence int followed by the payload, and booleans cross as 1 or 0. Both ends must agree on
 * DESCRIPTOR, the transaction codes and each call's argument order; changing any of these on one
 * side only breaks the other.
 */
package com.pelriza.cjd.shizukucompat.internal;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IPelriZaManagerService extends IInterface {
    /**
     * Proxy writes this first into every request, and Stub checks it before dispatch; a different
     * string on either side makes enforceInterface throw a SecurityException.
     */
    String DESCRIPTOR = "com.pelriza.cjd.shizukucompat.internal.IPelriZaManagerService";

    int getPermissionFlags(int callingUid, int apiVersion) throws RemoteException;
    void updatePermissionFlags(int callingUid, int apiVersion, int flags) throws RemoteException;
    void dispatchPermissionResult(int apiVersion, int requestCode, int grantResult, Bundle data) throws RemoteException;
    /**
     * The only method without throws RemoteException; Proxy still lets a RemoteException out
     * through rethrow.
     */
    Bundle getApplications();
    Bundle runCommand(long id, String command, long timeoutMs) throws RemoteException;
    Bundle getCommandResult(long id) throws RemoteException;
    boolean cancelCommand(long id) throws RemoteException;
    boolean ensureManagerSecureSettingsPermission() throws RemoteException;
    void stopRuntime() throws RemoteException;
    Bundle getRuntimeInfo() throws RemoteException;
    void notifyTakeoverChanged(boolean takeoverEnabled) throws RemoteException;

    abstract class Stub extends Binder implements IPelriZaManagerService {
        /**
         * Codes run consecutively from FIRST_CALL_TRANSACTION in declaration order, so inserting a
         * call anywhere but the end renumbers every later one and the two sides would dispatch to
         * different methods.
         */
        static final int TRANSACTION_getPermissionFlags = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_updatePermissionFlags = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_dispatchPermissionResult = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getApplications = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_runCommand = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getCommandResult = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_cancelCommand = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_ensureManagerSecureSettingsPermission = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_stopRuntime = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_getRuntimeInfo = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_notifyTakeoverChanged = IBinder.FIRST_CALL_TRANSACTION + 10;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface returns it to
            // callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * An in-process binder yields the implementation itself, so calls skip parceling; a remote
         * binder is wrapped in a Proxy, and a null binder gives null.
         */
        public static IPelriZaManagerService asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local != null && local instanceof IPelriZaManagerService
                    ? (IPelriZaManagerService) local : new Proxy(binder);
        }

        @Override public IBinder asBinder() { return this; }

        @Override public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Every code in the user call range must carry the interface token;
            // INTERFACE_TRANSACTION lies outside that range and is answered with the descriptor
            // without a check.
            if (code >= TRANSACTION_getPermissionFlags && code <= IBinder.LAST_CALL_TRANSACTION) data.enforceInterface(DESCRIPTOR);
            if (code == INTERFACE_TRANSACTION) { reply.writeString(DESCRIPTOR); return true; }
            switch (code) {
                case TRANSACTION_getPermissionFlags:
                    // Reads callingUid and then apiVersion, the order in which Proxy writes them;
                    // swapping the reads would silently mix the values.
                    int flags1 = getPermissionFlags(data.readInt(), data.readInt());
                    reply.writeNoException(); reply.writeInt(flags1); return true;
                case TRANSACTION_updatePermissionFlags:
                    updatePermissionFlags(data.readInt(), data.readInt(), data.readInt());
                    reply.writeNoException(); return true;
                case TRANSACTION_dispatchPermissionResult:
                    // The Bundle is preceded by a presence int, so a null Bundle sent by the proxy
                    // arrives here as null.
                    dispatchPermissionResult(data.readInt(), data.readInt(), data.readInt(), _Parcel.readTypedObject(data, Bundle.CREATOR));
                    reply.writeNoException(); return true;
                case TRANSACTION_getApplications:
                    Bundle applications = getApplications();
                    // writeNoException goes first because the proxy calls readException before
                    // reading the result; PARCELABLE_WRITE_RETURN_VALUE marks the Bundle as a
                    // return value.
                    reply.writeNoException(); _Parcel.writeTypedObject(reply, applications, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                case TRANSACTION_runCommand:
                    Bundle command = runCommand(data.readLong(), data.readString(), data.readLong());
                    reply.writeNoException(); _Parcel.writeTypedObject(reply, command, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                case TRANSACTION_getCommandResult:
                    Bundle commandResult = getCommandResult(data.readLong());
                    reply.writeNoException(); _Parcel.writeTypedObject(reply, commandResult, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                case TRANSACTION_cancelCommand:
                    boolean cancelled = cancelCommand(data.readLong());
                    // Booleans travel as an int, 1 for true and 0 for false; the proxy treats any
                    // nonzero value as true.
                    reply.writeNoException(); reply.writeInt(cancelled ? 1 : 0); return true;
                case TRANSACTION_ensureManagerSecureSettingsPermission:
                    boolean allowed = ensureManagerSecureSettingsPermission();
                    reply.writeNoException(); reply.writeInt(allowed ? 1 : 0); return true;
                case TRANSACTION_stopRuntime:
                    stopRuntime(); reply.writeNoException(); return true;
                case TRANSACTION_getRuntimeInfo:
                    Bundle info = getRuntimeInfo();
                    reply.writeNoException(); _Parcel.writeTypedObject(reply, info, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                case TRANSACTION_notifyTakeoverChanged:
                    notifyTakeoverChanged(data.readInt() != 0);
                    reply.writeNoException(); return true;
            }
            // Codes not handled above, including unknown ones, go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client side for a remote binder. Each method follows one pattern: it obtains request and
         * reply parcels, writes the token and the arguments, calls transact with flags 0 so the
         * call waits for the reply, rethrows any remote exception through readException, and
         * recycles both parcels in finally.
         */
        public static class Proxy implements IPelriZaManagerService {
            private IBinder mRemote;
            public Proxy(IBinder remote) { mRemote = remote; }
            @Override public IBinder asBinder() { return mRemote; }
            public String getInterfaceDescriptor() { return DESCRIPTOR; }

            @Override public int getPermissionFlags(int callingUid, int apiVersion) throws RemoteException {
                Parcel data = Parcel.obtain(); Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR); data.writeInt(callingUid); data.writeInt(apiVersion);
                    // readException must come before readInt, because the reply begins with the
                    // header that writeNoException wrote.
                    mRemote.transact(TRANSACTION_getPermissionFlags, data, reply, 0); reply.readException(); return reply.readInt();
                } finally { reply.recycle(); data.recycle(); }
            }

            @Override public void updatePermissionFlags(int callingUid, int apiVersion, int flags) throws RemoteException {
                Parcel data = Parcel.obtain(); Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR); data.writeInt(callingUid); data.writeInt(apiVersion); data.writeInt(flags);
                    mRemote.transact(TRANSACTION_updatePermissionFlags, data, reply, 0); reply.readException();
                } finally { reply.recycle(); data.recycle(); }
            }

            @Override public void dispatchPermissionResult(int apiVersion, int requestCode, int grantResult, Bundle data) throws RemoteException {
                // Named parcel because the Bundle parameter already uses the name data.
                Parcel parcel = Parcel.obtain(); Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR); parcel.writeInt(apiVersion); parcel.writeInt(requestCode);
                    // Flags are 0 here, since this Bundle is an argument rather than a return
                    // value.
                    parcel.writeInt(grantResult); _Parcel.writeTypedObject(parcel, data, 0);
                    mRemote.transact(TRANSACTION_dispatchPermissionResult, parcel, reply, 0); reply.readException();
                } finally { reply.recycle(); parcel.recycle(); }
            }

            // Declared without "throws", so a RemoteException is rethrown unchecked.
            @Override public Bundle getApplications() {
                try {
                    // The outer try catches everything, including RuntimeExceptions from
                    // readException, and passes each one on unchanged.
                    Parcel data = Parcel.obtain(); Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(DESCRIPTOR);
                        mRemote.transact(TRANSACTION_getApplications, data, reply, 0); reply.readException();
                        // Returns null when the service replied with a null Bundle.
                        return _Parcel.readTypedObject(reply, Bundle.CREATOR);
                    } finally { reply.recycle(); data.recycle(); }
                } catch (Throwable undeclared) { throw rethrow(undeclared); }
            }

            @Override public Bundle runCommand(long id, String command, long timeoutMs) throws RemoteException {
                Parcel data = Parcel.obtain(); Parcel reply = Parcel.obtain();
                try {
                    // Writes id, command and timeoutMs in that order, matching the stub's
                    // readLong, readString, readLong.
                    data.writeInterfaceToken(DESCRIPTOR); data.writeLong(id); data.writeString(command); data.writeLong(timeoutMs);
                    mRemote.transact(TRANSACTION_runCommand, data, reply, 0); reply.readException();
                    return _Parcel.readTypedObject(reply, Bundle.CREATOR);
                } finally { reply.recycle(); data.recycle(); }
            }

            @Override public Bundle getCommandResult(long id) throws RemoteException {
                Parcel data = Parcel.obtain(); Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR); data.writeLong(id);
                    mRemote.transact(TRANSACTION_getCommandResult, data, reply, 0); reply.readException();
                    return _Parcel.readTypedObject(reply, Bundle.CREATOR);
                } finally { reply.recycle(); data.recycle(); }
            }

            @Override public boolean cancelCommand(long id) throws RemoteException {
                Parcel data = Parcel.obtain(); Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR); data.writeLong(id);
                    mRemote.transact(TRANSACTION_cancelCommand, data, reply, 0); reply.readException();
                    return reply.readInt() != 0;
                } finally { reply.recycle(); data.recycle(); }
            }

            @Override public boolean ensureManagerSecureSettingsPermission() throws RemoteException {
                Parcel data = Parcel.obtain(); Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_ensureManagerSecureSettingsPermission, data, reply, 0);
                    reply.readException(); return reply.readInt() != 0;
                } finally { reply.recycle(); data.recycle(); }
            }

            @Override public void stopRuntime() throws RemoteException {
                Parcel data = Parcel.obtain(); Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_stopRuntime, data, reply, 0); reply.readException();
                } finally { reply.recycle(); data.recycle(); }
            }

            @Override public Bundle getRuntimeInfo() throws RemoteException {
                Parcel data = Parcel.obtain(); Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getRuntimeInfo, data, reply, 0); reply.readException();
                    return _Parcel.readTypedObject(reply, Bundle.CREATOR);
                } finally { reply.recycle(); data.recycle(); }
            }

            @Override public void notifyTakeoverChanged(boolean takeoverEnabled) throws RemoteException {
                Parcel data = Parcel.obtain(); Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR); data.writeInt(takeoverEnabled ? 1 : 0);
                    mRemote.transact(TRANSACTION_notifyTakeoverChanged, data, reply, 0); reply.readException();
                } finally { reply.recycle(); data.recycle(); }
            }

            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T { throw (T) thrown; }
        }
    }
    /**
     * Inert implementation: every call does nothing and returns 0, false or null, and asBinder
     * returns null, so no binder stands behind it.
     */
    class Default implements IPelriZaManagerService {
        @Override public int getPermissionFlags(int callingUid, int apiVersion) { return 0; }
        @Override public void updatePermissionFlags(int callingUid, int apiVersion, int flags) {}
        @Override public void dispatchPermissionResult(int apiVersion, int requestCode, int grantResult, Bundle data) {}
        @Override public Bundle getApplications() { return null; }
        @Override public Bundle runCommand(long id, String command, long timeoutMs) { return null; }
        @Override public Bundle getCommandResult(long id) { return null; }
        @Override public boolean cancelCommand(long id) { return false; }
        @Override public boolean ensureManagerSecureSettingsPermission() { return false; }
        @Override public void stopRuntime() {}
        @Override public Bundle getRuntimeInfo() { return null; }
        @Override public void notifyTakeoverChanged(boolean takeoverEnabled) {}
        @Override public IBinder asBinder() { return null; }
    }

    /**
     * Null-aware Parcelable helpers shared by Stub and Proxy: a leading int 1 means an object
     * follows, and 0 means null. Example: a null Bundle is written as the single int 0 and read
     * back as null without calling the creator.
     */
    class _Parcel { private static <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> creator) { return parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null; }
        /**
         * Must mirror readTypedObject exactly; the flags are passed straight to writeToParcel.
         */
        private static <T extends Parcelable> void writeTypedObject(Parcel parcel, T value, int flags) { if (value != null) { parcel.writeInt(1); value.writeToParcel(parcel, flags); } else parcel.writeInt(0); } }
}
