/*
 * Holds the permission name and intent extra keys shared by the permission request flow: the
 * request extras PermissionRequestActivity reads and the reply extras it returns.
 */
package com.dorvitra.activation;

public final class ShizukuCompatConstants {

    public static final String SHIZUKU_API_PERMISSION = "moe.shizuku.manager.permission.API_V23";

    public static final String EXTRA_REQUEST_PACKAGE = "packageName";

    public static final String EXTRA_REQUEST_UID = "uid";

    public static final String EXTRA_REQUEST_USER_ID = "userId";

    public static final String EXTRA_REQUEST_PID = "pid";

    public static final String EXTRA_REQUEST_CODE = "requestCode";

    /**
     * replyIntent writes the allow flag under both this key and EXTRA_REPLY_ALLOWED.
     */
    public static final String REQUEST_PERMISSION_REPLY_ALLOWED = "shizuku:request-permission-reply-allowed";

    public static final String REQUEST_PERMISSION_REPLY_IS_ONETIME = "shizuku:request-permission-reply-is-onetime";

    /**
     * Read from the request intent and written back unchanged into the reply intent together with
     * the decision.
     */
    public static final String EXTRA_REQUEST_TOKEN = "com.pelriza.cjd.extra.PERMISSION_REQUEST_TOKEN";

    public static final String EXTRA_USER_SERVICE_PID = "com.pelriza.cjd.extra.USER_SERVICE_PID";

    public static final String EXTRA_REPLY_ALLOWED = "allowed";

    public static final ShizukuCompatConstants INSTANCE = new ShizukuCompatConstants();

    private ShizukuCompatConstants() {
    }
}
