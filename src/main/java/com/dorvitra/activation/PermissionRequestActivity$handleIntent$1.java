/*
 * Wraps PermissionRequestActivity.submitDecision_IoAF18A as a one-argument callback object bound
 * to that activity, so the permission UI renderer can report the user's choice. invoke unboxes the
 * Boolean argument and boxes the returned result with ResultBox.
 */
package com.dorvitra.activation;

import kotlin.jvm.internal.FunctionReference;

import unnamed.FloatCallback;
import unnamed.ResultBox;

final class PermissionRequestActivity$handleIntent$1 extends FunctionReference implements FloatCallback {
    public PermissionRequestActivity$handleIntent$1(Object obj) {
        super(1, obj, PermissionRequestActivity.class, "submitDecision", "submitDecision-IoAF18A(Z)Ljava/lang/Object;", 0);
    }

    @Override
    public Object invoke(Object obj) {
        // A non-Boolean argument throws ClassCastException, and a null one throws
        // NullPointerException.
        return ResultBox.boxResult(invoke_IoAF18A(((Boolean) obj).booleanValue()));
    }

    public final Object invoke_IoAF18A(boolean allowed) {
        return ((PermissionRequestActivity) this.receiver).submitDecision_IoAF18A(allowed);
    }
}
