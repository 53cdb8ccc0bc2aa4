package com.dorvitra.activation

import android.graphics.drawable.Drawable

/**
 * One Shizuku client's permission request as PermissionRequestActivity read it from its intent:
 * who asks (package, label and icon for the prompt) and what the runtime needs to match the
 * answer (uid, pid, request code, token). Missing from the first commit; written from its callers.
 */
class PermissionRequestInfo(
    val packageName: String,
    val applicationLabel: String,
    val icon: Drawable?,
    val uid: Int,
    val userId: Int,
    val pid: Int,
    val requestCode: Int,
    val requestToken: String
)
