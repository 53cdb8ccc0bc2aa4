package unnamed

/**
 * An installed app as the app-notification switch sees it. Missing from the first commit; written
 * from its one caller (NotificationToggleLambda.invokeForAppInfo), which reads only storagePath:
 * the path of the app's APK (ApplicationInfo.sourceDir).
 */
class AppInfo(val storagePath: String)
