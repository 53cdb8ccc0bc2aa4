package unnamed

import android.graphics.drawable.Drawable

/**
 * One app of the network block list (TaskSuspendLambda variant 0 lists the enabled apps that
 * request internet access); written from that caller, the first commit lacks it. selected is true
 * when the package is in the block's saved selection.
 */
class NetworkBlockApp(
    @JvmField val label: String,
    @JvmField val packageName: String,
    @JvmField val icon: Drawable?,
    @JvmField val isSystem: Boolean,
    @JvmField val firstInstallTime: Long,
    @JvmField val selected: Boolean
)
