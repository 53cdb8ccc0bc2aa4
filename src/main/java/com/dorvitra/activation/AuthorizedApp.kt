/*
 * Holds one app's package, label, uid, user, optional icon and grant flag.
 */
package com.dorvitra.activation

import android.graphics.drawable.Drawable

data class AuthorizedApp(
    val packageName: String,
    val label: String,
    val uid: Int,
    val userId: Int,
    val icon: Drawable?,
    val granted: Boolean
)
