/*
 * Computes Android window bounds, converts values including OkHttp bodies, and supplies Compose
 * alignment and layout constants, all through one class whose integer kind selects how its
 * interface methods behave. Its companion adds static helpers: APK export into the Downloads
 * collection, per-app network blocking whose state lives in "app_network_block_prefs" and changes
 * only after root commands succeed, a self-integrity check cached in cacheLock, and the bottom bar
 * style preference. isBlockingEnabled must be consulted before trusting stored blocking state,
 * since it clears that state when the timestamp does not fit the current boot.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.os.Environment
import android.os.SystemClock
import android.provider.MediaStore
import android.view.DisplayCutout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.lornera.cjd.security.NativeIntegrity
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.lang.reflect.InvocationTargetException
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.Buffer as DataBuffer

/**
 * The kind value is fixed at construction and read only by computeWindowBounds and map;
 * defaultDensity, screenDensity, packedSize and getLayoutDirection return the same result for
 * every kind.
 */
public class InsetsProvider(public val kind: Int) : ValueMapper, WindowBoundsCalculator, DirectionProvider,
    DimensionProvider, SizeSource, BoxPolicyFactory {

    /**
     * Kind 8 measures from the display, and kind 9 reads the hidden window configuration; both
     * then widen the rect over the navigation bar, and kind 9 also over the display cutout. Every
     * other kind returns the raw configuration bounds and falls back to the kind 9 result when
     * reflection fails. Each branch returns a new Rect.
     */
    public override fun computeWindowBounds(activity: Activity): Rect {
        when (kind) {
            8 -> {
                val rect = Rect()
                // getRectSize reports the application area, which can leave out the navigation
                // bar; the steps below try to add it back when the activity is not in multi-window
                // mode.
                val defaultDisplay = activity.windowManager.defaultDisplay
                defaultDisplay.getRectSize(rect)
                if (!activity.isInMultiWindowMode) {
                    val realSize = Point()
                    defaultDisplay.getRealSize(realSize)
                    val resources = activity.resources
                    // The bar height comes from the platform dimension resource; when the
                    // identifier is missing (0) the height is 0, so no edge can grow.
                    val identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android")
                    val navigationBarHeight: Int
                    if (identifier > 0) {
                        navigationBarHeight = resources.getDimensionPixelSize(identifier)
                    } else {
                        navigationBarHeight = 0
                    }

                    // The bar is taken to sit at the bottom when the sum matches the real height,
                    // otherwise at the right when that sum matches the real width. Example: bottom
                    // 2280 plus a bar of 120 equals a real height of 2400, so bottom becomes 2400;
                    // if neither sum matches, the rect stays as measured.
                    val extendedBottom = rect.bottom + navigationBarHeight
                    if (extendedBottom == realSize.y) {
                        rect.bottom = extendedBottom
                    } else {
                        val extendedRight = rect.right + navigationBarHeight
                        if (extendedRight == realSize.x) {
                            rect.right = extendedRight
                        }
                    }
                }

                return rect
            }
            9 -> {
                val rect = Rect()
                val configuration = activity.resources.configuration
                try {
                    // windowConfiguration is a hidden field of Configuration, so it is read by
                    // reflection; multi-window mode takes the whole window bounds, otherwise the
                    // app bounds.
                    val windowConfigurationField = Configuration::class.java.getDeclaredField("windowConfiguration")
                    windowConfigurationField.isAccessible = true
                    val windowConfiguration = windowConfigurationField.get(configuration)
                    if (activity.isInMultiWindowMode) {
                        rect.set(
                            windowConfiguration.javaClass.getDeclaredMethod("getBounds")
                                .invoke(windowConfiguration) as Rect
                        )
                    } else {
                        rect.set(
                            windowConfiguration.javaClass.getDeclaredMethod("getAppBounds")
                                .invoke(windowConfiguration) as Rect
                        )
                    }
                } catch (e: Exception) {
                    // Only these reflection failures fall back to the display rect; any other
                    // exception, such as a ClassCastException from an unexpected return type,
                    // propagates to the caller.
                    if (e !is NoSuchFieldException && e !is NoSuchMethodException && e !is IllegalAccessException && e !is InvocationTargetException) {
                        throw e
                    }

                    activity.windowManager.defaultDisplay.getRectSize(rect)
                }

                val defaultDisplay = activity.windowManager.defaultDisplay
                val realSize = Point()
                defaultDisplay.getRealSize(realSize)
                if (!activity.isInMultiWindowMode) {
                    val resources = activity.resources
                    val identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android")
                    val navigationBarHeight: Int
                    if (identifier > 0) {
                        navigationBarHeight = resources.getDimensionPixelSize(identifier)
                    } else {
                        navigationBarHeight = 0
                    }

                    val extendedBottom = rect.bottom + navigationBarHeight
                    if (extendedBottom == realSize.y) {
                        rect.bottom = extendedBottom
                    } else {
                        val extendedRight = rect.right + navigationBarHeight
                        if (extendedRight == realSize.x) {
                            rect.right = extendedRight
                        } else if (rect.left == navigationBarHeight) {
                            rect.left = 0
                        }
                    }
                }

                // The cutout correction runs only when the rect is narrower or shorter than the
                // real display, and never in multi-window mode.
                if ((rect.width() < realSize.x || rect.height() < realSize.y) && !activity.isInMultiWindowMode) {
                    var displayCutout: DisplayCutout? = null
                    try {
                        // Reads the cutout through the hidden DisplayInfo of the default display.
                        val constructor = Class.forName("android.view.DisplayInfo").getConstructor()
                        constructor.isAccessible = true
                        val displayInfo = constructor.newInstance()
                        val getDisplayInfo = defaultDisplay.javaClass.getDeclaredMethod("getDisplayInfo", displayInfo.javaClass)
                        getDisplayInfo.isAccessible = true
                        getDisplayInfo.invoke(defaultDisplay, displayInfo)
                        val cutoutField = displayInfo.javaClass.getDeclaredField("displayCutout")
                        cutoutField.isAccessible = true
                        val cutout = cutoutField.get(displayInfo)
                        if (cutout is DisplayCutout) {
                            displayCutout = cutout
                        }
                    } catch (e: Exception) {
                        // These reflection failures leave displayCutout null, so the rect keeps
                        // only the navigation bar correction; other exceptions propagate.
                        if (e !is ClassNotFoundException && e !is NoSuchMethodException && e !is NoSuchFieldException && e !is IllegalAccessException && e !is InvocationTargetException && e !is InstantiationException) {
                            throw e
                        }
                    }

                    // Each edge is widened only when its gap to the display edge equals that
                    // side's safe inset exactly. Example: top 80 with safeInsetTop 80 becomes 0;
                    // right 1000 on a display 1080 wide with safeInsetRight 80 becomes 1080; a gap
                    // of 60 against an inset of 80 is left unchanged.
                    if (displayCutout != null) {
                        if (rect.left == displayCutout.safeInsetLeft) {
                            rect.left = 0
                        }

                        if (realSize.x - rect.right == displayCutout.safeInsetRight) {
                            rect.right += displayCutout.safeInsetRight
                        }

                        if (rect.top == displayCutout.safeInsetTop) {
                            rect.top = 0
                        }

                        if (realSize.y - rect.bottom == displayCutout.safeInsetBottom) {
                            rect.bottom += displayCutout.safeInsetBottom
                        }
                    }
                }

                return rect
            }
            else -> {
                val configuration = activity.resources.configuration
                return try {
                    val windowConfigurationField = Configuration::class.java.getDeclaredField("windowConfiguration")
                    windowConfigurationField.isAccessible = true
                    val windowConfiguration = windowConfigurationField.get(configuration)
                    val bounds = windowConfiguration.javaClass.getDeclaredMethod("getBounds")
                        .invoke(windowConfiguration) as Rect
                    // The reflected Rect is copied, so the caller can change the result without
                    // touching the configuration's own object.
                    Rect(bounds)
                } catch (e: Exception) {
                    if (e !is NoSuchFieldException && e !is NoSuchMethodException && e !is IllegalAccessException && e !is InvocationTargetException) {
                        throw e
                    }

                    // On reflection failure the kind 9 computation runs, which tries the same
                    // field again and then falls back to the display size.
                    BOUNDS_REFLECTIVE.computeWindowBounds(activity)
                }
            }
        }
    }

    public override fun defaultDensity(): Density {
        return UNIT_DENSITY
    }

    /**
     * Reads the device density from the context, unlike defaultDensity, which is fixed at 1.
     */
    public override fun screenDensity(context: Context): Float {
        return context.resources.displayMetrics.density
    }

    public override fun packedSize(): Long {
        return 9205357640488583168L
    }

    /**
     * The kind decides the expected input type and whether the input is consumed; every kind other
     * than 0, 13 and 14 closes the ResponseBody it receives, and a value of the wrong type fails
     * with ClassCastException.
     */
    public override fun map(value: Any?): Any? {
        when (kind) {
            // A null value becomes the string "null" through Kotlin's Any?.toString.
            0 -> return value.toString()
            12 -> {
                val body = value as ResponseBody
                try {
                    // The whole body is read into memory before the original is closed in the
                    // finally block, so the returned body stays readable afterwards; its content
                    // type and length are copied from the original. A read failure still closes
                    // the original and then propagates.
                    val buffer = DataBuffer()
                    body.source().readAll(buffer)
                    return buffer.asResponseBody(body.contentType(), body.contentLength())
                } finally {
                    body.close()
                }
            }
            13 -> return value as RequestBody
            14 -> return value as ResponseBody
            // Kind 15 discards the body and yields Unit; the else branch, which covers kind 16 and
            // every kind not listed, also discards it but yields null.
            15 -> {
                (value as ResponseBody).close()
                return Unit
            }
            else -> {
                (value as ResponseBody).close()
                return null
            }
        }
    }

    public override fun getLayoutDirection(): LayoutDirection {
        return DEFAULT_LAYOUT_DIRECTION
    }

    /**
     * The boolean passed to maybeCachedBoxMeasurePolicy is its propagateMinConstraints flag, false
     * here and true in centeredPlacement.
     */
    public fun placementFor(alignment: Alignment): MeasurePolicy {
        // The alignment must be a BiasAlignment. Any other Alignment throws ClassCastException.
        return maybeCachedBoxMeasurePolicy(alignment as BiasAlignment, false)
    }

    /**
     * Uses the companion CENTER alignment with the minimum constraints passed on to the child.
     */
    public fun centeredPlacement(): MeasurePolicy {
        return maybeCachedBoxMeasurePolicy(CENTER, true)
    }

    public companion object {
        @JvmField
        public val TO_STRING_CONVERTER: InsetsProvider = InsetsProvider(0)

        /**
         * Bias values run from -1 (start or top) through 0 (center) to 1 (end or bottom); the
         * first argument is horizontal, the second vertical.
         */
        @JvmField
        public val TOP_START: BiasAlignment = BiasAlignment(-1.0f, -1.0f)

        @JvmField
        public val TOP_CENTER: BiasAlignment = BiasAlignment(0.0f, -1.0f)

        @JvmField
        public val TOP_END: BiasAlignment = BiasAlignment(1.0f, -1.0f)

        @JvmField
        public val CENTER_START: BiasAlignment = BiasAlignment(-1.0f, 0.0f)

        @JvmField
        public val CENTER: BiasAlignment = BiasAlignment(0.0f, 0.0f)

        @JvmField
        public val CENTER_END: BiasAlignment = BiasAlignment(1.0f, 0.0f)

        @JvmField
        public val BOTTOM_START: BiasAlignment = BiasAlignment(-1.0f, 1.0f)

        @JvmField
        public val BOTTOM_CENTER: BiasAlignment = BiasAlignment(0.0f, 1.0f)

        @JvmField
        public val BOTTOM_END: BiasAlignment = BiasAlignment(1.0f, 1.0f)

        @JvmField
        public val START: BiasAlignment.Horizontal = BiasAlignment.Horizontal(-1.0f)

        @JvmField
        public val CENTER_HORIZONTALLY: BiasAlignment.Horizontal = BiasAlignment.Horizontal(0.0f)

        @JvmField
        public val END: BiasAlignment.Horizontal = BiasAlignment.Horizontal(1.0f)

        @JvmField
        public val TOP: BiasAlignment.Vertical = BiasAlignment.Vertical(-1.0f)

        @JvmField
        public val CENTER_VERTICALLY: BiasAlignment.Vertical = BiasAlignment.Vertical(0.0f)

        @JvmField
        public val BOTTOM: BiasAlignment.Vertical = BiasAlignment.Vertical(1.0f)

        /**
         * verifyAppIntegrity uses this as both the monitor and the store for the last verified
         * fingerprint and its elapsedRealtime timestamp.
         */
        @JvmField
        public val cacheLock: TimedCache = TimedCache()

        @JvmField
        public val KIND_5: InsetsProvider = InsetsProvider(5)

        /**
         * Besides being a kind 6 instance, this is the monitor that serializes
         * resolveBottomBarStyle.
         */
        @JvmField
        public val KIND_6: InsetsProvider = InsetsProvider(6)

        @JvmField
        public val KIND_7: InsetsProvider = InsetsProvider(7)

        @JvmField
        public val BOUNDS_LEGACY: InsetsProvider = InsetsProvider(8)

        /**
         * computeWindowBounds for kinds other than 8 and 9 falls back to this instance when their
         * own reflection fails.
         */
        @JvmField
        public val BOUNDS_REFLECTIVE: InsetsProvider = InsetsProvider(9)

        @JvmField
        public val KIND_10: InsetsProvider = InsetsProvider(10)

        @JvmField
        public val KIND_11: InsetsProvider = InsetsProvider(11)

        @JvmField
        public val BUFFERING_BODY_CONVERTER: InsetsProvider = InsetsProvider(12)

        @JvmField
        public val REQUEST_BODY_CONVERTER: InsetsProvider = InsetsProvider(13)

        @JvmField
        public val STREAMING_BODY_CONVERTER: InsetsProvider = InsetsProvider(14)

        @JvmField
        public val UNIT_BODY_CONVERTER: InsetsProvider = InsetsProvider(15)

        @JvmField
        public val VOID_BODY_CONVERTER: InsetsProvider = InsetsProvider(16)

        @JvmField
        public val SHARED_ACTION: SharedAction = SharedAction(13)

        @JvmField
        public val KIND_18: InsetsProvider = InsetsProvider(18)

        @JvmField
        public val FLAGGED_ACTION_7: FlaggedAction = FlaggedAction(7, 0.toByte())

        @JvmField
        public val FLAGGED_ACTION_8: FlaggedAction = FlaggedAction(8, 0.toByte())

        @JvmField
        public val FLAGGED_ACTION_9: FlaggedAction = FlaggedAction(9, 0.toByte())

        @JvmField
        public val FLAGGED_ACTION_10: FlaggedAction = FlaggedAction(10, 0.toByte())

        @JvmField
        public val INDEXED_ACTION: IndexedAction = IndexedAction(29)

        @JvmField
        public val ORDINAL_ACTION_0: OrdinalAction = OrdinalAction(0)

        @JvmField
        public val ORDINAL_ACTION_1: OrdinalAction = OrdinalAction(1)

        @JvmField
        public val ORDINAL_ACTION_2: OrdinalAction = OrdinalAction(2)

        @JvmField
        public val KIND_20: InsetsProvider = InsetsProvider(20)

        @JvmField
        public val KIND_21: InsetsProvider = InsetsProvider(21)

        @JvmField
        public val KIND_22: InsetsProvider = InsetsProvider(22)

        @JvmField
        public val KIND_23: InsetsProvider = InsetsProvider(23)

        @JvmField
        public val KIND_24: InsetsProvider = InsetsProvider(24)

        @JvmField
        public val KIND_25: InsetsProvider = InsetsProvider(25)

        @JvmField
        public val KIND_26: InsetsProvider = InsetsProvider(26)

        @JvmField
        public val DEFAULT_LAYOUT_DIRECTION: LayoutDirection = LayoutDirection.Ltr

        /**
         * Returned by defaultDensity: one pixel per dp and a font scale of 1.
         */
        @JvmField
        public val UNIT_DENSITY: Density = Density(1.0f, 1.0f)

        @JvmField
        public val KIND_27: InsetsProvider = InsetsProvider(27)

        @JvmField
        public val UNSPECIFIED_EDGES: EdgeValues = EdgeValues(Float.NaN, Float.NaN, Float.NaN, Float.NaN)

        @JvmField
        public val KIND_29: InsetsProvider = InsetsProvider(29)

        /**
         * Exports an installed package's APK files into a download target and reports the outcome
         * as an ApkExportResult instead of throwing. Lookup failures, missing application info, a
         * blank source path or an unreadable file each return a failed result with a fixed message
         * before anything is written. A package with split APKs is zipped through writeApkBundle;
         * one without splits is copied as a single file. The target is finished with onComplete on
         * success and removed with onDiscard on any write failure.
         */
        @JvmStatic
        public fun resolveApkPackage(context: Context, packageName: String): ApkExportResult {
            val packageManager = context.packageManager
            val packageInfo: PackageInfo = try {
                // From API 33 the flags overload is used with flags from Api33Compat; earlier
                // releases use the int overload with no flags.
                if (Build.VERSION.SDK_INT >= 33) {
                    packageManager.getPackageInfo(packageName, Api33Compat.packageInfoFlags())
                } else {
                    packageManager.getPackageInfo(packageName, 0)
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // A missing package yields a failure that uses the package name as both name and
                // label, with no format and no file name.
                return ApkExportResult(
                    packageName,
                    packageName,
                    false,
                    null,
                    null,
                    "\u5e94\u7528\u5df2\u5378\u8f7d\u6216\u6b63\u5728\u66f4\u65b0"
                )
            } catch (e: Exception) {
                // A SecurityException gets a fixed message; any other exception reports its own
                // message, or a fixed fallback when that is null or blank. Write failures below
                // follow the same rule.
                val message = if (e is SecurityException) {
                    "\u7cfb\u7edf\u9650\u5236\uff0c\u65e0\u6cd5\u8bfb\u53d6\u6216\u5199\u5165\u5b89\u88c5\u5305"
                } else {
                    e.message?.takeUnless { it.isBlank() } ?: "\u672a\u77e5\u9519\u8bef"
                }
                return ApkExportResult(packageName, packageName, false, null, null, message)
            }

            val applicationInfo = packageInfo.applicationInfo
                ?: return ApkExportResult(
                    packageName,
                    packageName,
                    false,
                    null,
                    null,
                    "\u65e0\u6cd5\u83b7\u53d6\u5e94\u7528\u5b89\u88c5\u4fe1\u606f"
                )

            // If the label cannot be loaded, the package name is used as the label.
            val label = runCatching { packageManager.getApplicationLabel(applicationInfo).toString() }
                .getOrDefault(packageName)
            val sourceDir = applicationInfo.sourceDir
            if (sourceDir == null || sourceDir.isBlank()) {
                return ApkExportResult(
                    packageName,
                    label,
                    false,
                    null,
                    null,
                    "\u7cfb\u7edf\u672a\u63d0\u4f9b\u53ef\u8bfb\u53d6\u7684 APK \u8def\u5f84"
                )
            }

            // The base APK comes first, followed by each split in the order the system lists them;
            // writeApkBundle relies on index 0 being the base.
            val files = buildList {
                add(File(sourceDir))
                for (splitSourceDir in applicationInfo.splitSourceDirs ?: emptyArray<String>()) {
                    add(File(splitSourceDir))
                }
            }

            // One missing or unreadable file rejects the whole export, so a bundle is never
            // written with some splits left out.
            if (!files.all { it.isFile && it.canRead() }) {
                return ApkExportResult(
                    packageName,
                    label,
                    false,
                    null,
                    null,
                    "\u7cfb\u7edf\u9650\u5236\uff0c\u65e0\u6cd5\u8bfb\u53d6\u5b89\u88c5\u5305"
                )
            }

            val splitSourceDirs = applicationInfo.splitSourceDirs
            // A split array that is non-null but empty still counts as a plain APK.
            val format = if (splitSourceDirs != null && splitSourceDirs.isNotEmpty()) {
                PackageFormat.APKS
            } else {
                PackageFormat.APK
            }

            val versionName = packageInfo.versionName
            val extension = if (format == PackageFormat.APK) "apk" else "apks"
            // The three sanitized parts, label, version and package name, are joined with
            // underscores and the extension appended, so parts A, B and C give "A_B_C.apk" or
            // "A_B_C.apks".
            val fileName = listOf(
                FileNames.sanitize(label, packageName),
                FileNames.sanitize(versionName ?: "", "\u672a\u77e5\u7248\u672c"),
                FileNames.sanitize(packageName, "unknown.package")
            ).joinToString("_") + "." + extension

            // runCatching also catches failures from createDownloadTarget; no target exists then,
            // so nothing is discarded. Failures after the target exists discard it and are
            // rethrown, so getOrElse turns them into a failed result that keeps the label and
            // format.
            return runCatching {
                val target = createDownloadTarget(context, fileName, format)
                try {
                    target.output.use { output ->
                        if (format == PackageFormat.APK) {
                            // For a plain APK only the first file is copied; files holds just the
                            // base here, because the format is APK only when there are no splits.
                            BufferedInputStream(FileInputStream(files.first()), 8192).use { input ->
                                input.copyTo(output)
                            }
                        } else {
                            writeApkBundle(files, output)
                        }
                    }
                    // onComplete runs only after use has closed the output stream, so the file is
                    // fully written when it is finished.
                    target.onComplete()
                    ApkExportResult(packageName, label, true, format, target.displayName, null)
                } catch (e: Exception) {
                    target.onDiscard()
                    throw e
                }
            }.getOrElse { e ->
                val message = if (e is SecurityException) {
                    "\u7cfb\u7edf\u9650\u5236\uff0c\u65e0\u6cd5\u8bfb\u53d6\u6216\u5199\u5165\u5b89\u88c5\u5305"
                } else {
                    e.message?.takeUnless { it.isBlank() } ?: "\u672a\u77e5\u9519\u8bef"
                }
                ApkExportResult(packageName, label, false, format, null, message)
            }
        }

        /**
         * Adds or removes one package from the blocked selection and returns whether the change
         * took effect. While blocking is off, only selected_packages changes and no root command
         * runs. While it is on, the package rule is applied through RootExecutor first, and
         * preferences change only after it succeeds; removing the last active package also turns
         * the blocking chain off, unless FirewallStatus.isInactive already returns true.
         */
        @JvmStatic
        public suspend fun setPackageBlocked(context: Context, packageName: String, block: Boolean): Boolean {
            val selectedPackages = getSelectedPackages(context)
            if (!isBlockingEnabled(context)) {
                val updated = if (block) selectedPackages + packageName else selectedPackages - packageName
                context.getSharedPreferences("app_network_block_prefs", 0).edit()
                    .putStringSet("selected_packages", updated).apply()
                return true
            }

            // The rule command receives the inverse of block; a false result returns false before
            // any preference is written.
            if (!(RootExecutor.execute(null, PackageRuleCommand(1, packageName, null, !block)) as Boolean)) {
                return false
            }

            val updated = if (block) selectedPackages + packageName else selectedPackages - packageName
            context.getSharedPreferences("app_network_block_prefs", 0).edit()
                .putStringSet("selected_packages", updated).apply()

            val activePackages = getActivePackages(context)
            val updatedActive = if (block) activePackages + packageName else activePackages - packageName
            // Example: with active {a, b}, unblocking a leaves {b}, which is stored and the method
            // returns; unblocking the last package leaves an empty set and leads to the shutdown
            // steps below.
            if (updatedActive.isNotEmpty()) {
                context.getSharedPreferences("app_network_block_prefs", 0).edit()
                    .putStringSet("active_packages", updatedActive).apply()
                return true
            }

            // When the firewall already reports inactive, no chain command is sent; blocking is
            // marked off and the empty active set is stored.
            if (FirewallStatus.isInactive(context)) {
                setBlockingEnabled(context, false)
                context.getSharedPreferences("app_network_block_prefs", 0).edit()
                    .putStringSet("active_packages", updatedActive).apply()
                return true
            }

            // If turning the chain off fails, false is returned; selected_packages has already
            // been saved by then, while the enabled flag and active_packages keep their previous
            // values.
            if (!(RootExecutor.execute(null, ChainToggleCommand(0, false, null)) as Boolean)) {
                return false
            }

            setBlockingEnabled(context, false)
            context.getSharedPreferences("app_network_block_prefs", 0).edit()
                .putStringSet("active_packages", updatedActive).apply()
            return true
        }

        /**
         * Applies or removes the rules for a whole set of packages and reports which succeeded and
         * which failed. Enabling works on selected_packages, turns the chain on first and stores
         * the successes as the new active set; disabling works on active_packages and turns the
         * chain off only when no active package remains. Both result sets keep the order in which
         * the packages were processed.
         */
        @JvmStatic
        public suspend fun syncActivePackages(context: Context, enabled: Boolean): PackageSyncResult {
            val packages = if (enabled) getSelectedPackages(context) else getActivePackages(context)
            // Enabling with nothing selected returns two empty sets without running any command;
            // disabling with nothing active still goes on to turn the chain off if it is running.
            if (enabled && packages.isEmpty()) {
                return PackageSyncResult(emptySet<String>(), emptySet<String>())
            }

            if (enabled) {
                // If the chain cannot be turned on, no package rule is tried and every selected
                // package is reported as failed.
                if (!(RootExecutor.execute(null, ChainToggleCommand(0, true, null)) as Boolean)) {
                    return PackageSyncResult(emptySet<String>(), packages)
                }
            }

            val succeeded = LinkedHashSet<String>()
            val failed = LinkedHashSet<String>()
            // Each package gets its own root command, so one failure does not stop the rest.
            for (packageName in packages) {
                if (RootExecutor.execute(null, PackageRuleCommand(1, packageName, null, !enabled)) as Boolean) {
                    succeeded.add(packageName)
                } else {
                    failed.add(packageName)
                }
            }

            if (enabled) {
                context.getSharedPreferences("app_network_block_prefs", 0).edit()
                    .putStringSet("active_packages", succeeded).apply()
                // Blocking is marked enabled only if at least one package succeeded; when all fail
                // it is marked off and active_packages becomes empty.
                setBlockingEnabled(context, succeeded.isNotEmpty())
            } else {
                // Failed removals stay active. Example: with active {a, b}, removing a succeeds
                // and b fails, so remaining is {b} and the chain stays on; if both succeed the set
                // is empty and the chain is turned off.
                val remaining = getActivePackages(context) - succeeded
                if (remaining.isEmpty()) {
                    if (!FirewallStatus.isInactive(context)) {
                        // When turning the chain off fails, every requested package is reported as
                        // failed, and neither the enabled flag nor active_packages changes, even
                        // for rules already removed.
                        if (!(RootExecutor.execute(null, ChainToggleCommand(0, false, null)) as Boolean)) {
                            return PackageSyncResult(emptySet<String>(), packages)
                        }
                    }

                    setBlockingEnabled(context, false)
                }

                context.getSharedPreferences("app_network_block_prefs", 0).edit()
                    .putStringSet("active_packages", remaining).apply()
            }

            return PackageSyncResult(succeeded, failed)
        }

        /**
         * Creates a uniquely named file for an export and returns a DownloadTarget with the final
         * name, a buffered output stream, an action to run after a successful write and one to
         * remove the file. From API 29 the file is a MediaStore Downloads entry; earlier it is a
         * plain file under the public Downloads directory. Both paths add " (n)" before the
         * extension until the name is free. A failure to create the entry, directory or stream
         * throws.
         */
        @JvmStatic
        @Throws(FileNotFoundException::class)
        public fun createDownloadTarget(context: Context, fileName: String, format: PackageFormat): DownloadTarget {
            var displayName = fileName
            var extension = ""
            if (Build.VERSION.SDK_INT >= 29) {
                val contentResolver = context.contentResolver
                val dotIndex = fileName.lastIndexOf('.')
                // The name is split at the last dot only when that dot is not the first character,
                // so "a.b.apk" keeps base "a.b" and extension ".apk", while a name without a dot
                // or starting with one gets the counter appended at its end.
                val baseName = if (dotIndex > 0) fileName.substring(0, dotIndex) else displayName
                if (dotIndex > 0) {
                    extension = fileName.substring(dotIndex)
                }

                // Appends " (n)" until no download with the same name exists.
                var counter = 1
                while (true) {
                    // A failed or null query counts as no match, which ends the loop with the
                    // current name.
                    val exists = runCatching {
                        context.contentResolver.query(
                            MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                            arrayOf("_id"),
                            "_display_name=? AND relative_path=?",
                            arrayOf(displayName, "Download/\u793a\u4f8b\u5e94\u7528/\u8f6f\u4ef6\u5b89\u88c5\u5305/"),
                            null
                        )?.use { cursor -> cursor.moveToFirst() } ?: false
                    }.getOrDefault(false)
                    if (!exists) {
                        break
                    }

                    // Example: if "x.apk" exists the next candidate is "x (1).apk", then "x
                    // (2).apk"; each is built from the original base, so counters do not stack.
                    displayName = "$baseName ($counter)$extension"
                    counter++
                }

                val values = ContentValues()
                values.put("_display_name", displayName)
                values.put(
                    "mime_type",
                    if (format == PackageFormat.APK) "application/vnd.android.package-archive" else "application/zip"
                )
                values.put("relative_path", "Download/\u793a\u4f8b\u5e94\u7528/\u8f6f\u4ef6\u5b89\u88c5\u5305")
                // The entry is inserted as pending and stays so until the completion action sets
                // is_pending to 0; the discard action deletes the row instead.
                values.put("is_pending", 1)
                // A null insert result throws IllegalStateException through error, before any row
                // exists to clean up.
                val uri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
                    ?: error("\u65e0\u6cd5\u5728\u4e0b\u8f7d\u76ee\u5f55\u521b\u5efa\u6587\u4ef6")
                // If no stream can be opened, the row just inserted is deleted before throwing, so
                // no empty pending entry is left behind.
                val stream = contentResolver.openOutputStream(uri, "w")
                if (stream == null) {
                    contentResolver.delete(uri, null, null)
                    error("\u65e0\u6cd5\u5199\u5165\u4e0b\u8f7d\u76ee\u5f55")
                }

                return DownloadTarget(
                    displayName,
                    BufferedOutputStream(stream),
                    {
                        val completedValues = ContentValues()
                        completedValues.put("is_pending", 0)
                        contentResolver.update(uri, completedValues, null, null)
                    },
                    { contentResolver.delete(uri, null, null) }
                )
            }

            val directory = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "\u793a\u4f8b\u5e94\u7528/\u8f6f\u4ef6\u5b89\u88c5\u5305"
            )
            // The mkdirs failure throws only when the directory is still absent.
            if (!directory.exists() && !directory.mkdirs()) {
                error("\u65e0\u6cd5\u521b\u5efa\u4e0b\u8f7d\u76ee\u5f55")
            }

            val dotIndex = fileName.lastIndexOf('.')
            val baseName = if (dotIndex > 0) fileName.substring(0, dotIndex) else displayName
            if (dotIndex > 0) {
                extension = fileName.substring(dotIndex)
            }

            // Numbering here checks File.exists, so any existing file in the directory, whatever
            // created it, moves the counter on.
            var currentFile = File(directory, fileName)
            var counter = 1
            while (currentFile.exists()) {
                currentFile = File(directory, "$baseName ($counter)$extension")
                counter++
            }

            val targetFile = currentFile
            // Only the file name, not the full path, is returned as the display name; completion
            // has nothing to do for a plain file, and discard deletes it.
            return DownloadTarget(
                targetFile.name,
                BufferedOutputStream(FileOutputStream(targetFile)),
                {},
                { targetFile.delete() }
            )
        }

        /**
         * Returns the stored active set only while isBlockingEnabled holds, which may clear stale
         * state first; otherwise an empty set. The set comes straight from SharedPreferences, so
         * the callers in this class build new sets with + and - instead of changing it.
         */
        @JvmStatic
        public fun getActivePackages(context: Context): Set<String> {
            if (isBlockingEnabled(context)) {
                val activePackages = context.getSharedPreferences("app_network_block_prefs", 0)
                    .getStringSet("active_packages", emptySet())
                if (activePackages != null) {
                    return activePackages
                }
            }

            return emptySet()
        }

        /**
         * Returns the chosen packages whether or not blocking is enabled, or an empty set when
         * none are stored.
         */
        @JvmStatic
        public fun getSelectedPackages(context: Context): Set<String> {
            val preferences = context.getSharedPreferences("app_network_block_prefs", 0)
            return preferences.getStringSet("selected_packages", emptySet()) ?: emptySet()
        }

        /**
         * Returns each signer certificate of this app as a SHA-256 digest written as uppercase hex
         * pairs joined by colons, so bytes 0x0A, 0xFF give "0A:FF". Any failure during lookup or
         * hashing yields an empty list, which verifyAppIntegrity treats as a failed check.
         */
        @JvmStatic
        public fun getSigningHashes(context: Context): List<String> {
            return try {
                val packageManager = context.packageManager
                val sdkInt = Build.VERSION.SDK_INT
                val packageInfo: PackageInfo
                // From API 28 the GET_SIGNING_CERTIFICATES flag (134217728) fills signingInfo;
                // earlier the GET_SIGNATURES flag (64) fills signatures.
                if (sdkInt >= 28) {
                    packageInfo = packageManager.getPackageInfo(context.packageName, 134217728)
                } else {
                    packageInfo = packageManager.getPackageInfo(context.packageName, 64)
                }

                val signatures: List<Signature>
                if (sdkInt >= 28) {
                    // A missing signingInfo or signer array gives an empty list rather than an
                    // exception.
                    signatures = packageInfo.signingInfo?.apkContentsSigners?.toList() ?: emptyList()
                } else {
                    signatures = packageInfo.signatures?.toList() ?: emptyList()
                }

                // A new MessageDigest is obtained for every signature, so no digest state carries
                // over between entries.
                signatures.map { signature ->
                    MessageDigest.getInstance("SHA-256").digest(signature.toByteArray())
                        .joinToString(":") { String.format("%02X", it) }
                }
            } catch (e: Exception) {
                emptyList()
            }
        }

        /**
         * Blocking counts as enabled only when the flag is set and the stored elapsedRealtime
         * timestamp is present and not later than the current clock. Because elapsedRealtime
         * restarts at boot, a timestamp from before a reboot is usually ahead of it. Example:
         * enabled at 500000 ms and checked 20000 ms after a reboot, so the state is cleared.
         */
        @JvmStatic
        public fun isBlockingEnabled(context: Context): Boolean {
            val preferences = context.getSharedPreferences("app_network_block_prefs", 0)
            if (!preferences.getBoolean("enabled", false)) {
                return false
            } else {
                // The reset below uses commit, so the cleared flag, timestamp and active set are
                // written synchronously before false is returned.
                val enabledTimestamp = preferences.getLong("enabled_timestamp", -1L)
                if (enabledTimestamp != -1L && SystemClock.elapsedRealtime() >= enabledTimestamp) {
                    return true
                } else {
                    // The stored timestamp is missing or predates the last boot.
                    preferences.edit().putBoolean("enabled", false).putLong("enabled_timestamp", -1L).putStringSet(
                        "active_packages",
                        emptySet()
                    ).commit()
                    return false
                }
            }
        }

        /**
         * Checks, in order, the package name, the signing certificates, the presence of the APK
         * file and finally an IntegrityProbe, returning false at the first failure. Only the probe
         * result is cached, in cacheLock, keyed by a fingerprint of the APK; the earlier checks
         * run on every call. forceRefresh bypasses the cache.
         */
        @JvmStatic
        public fun verifyAppIntegrity(context: Context, forceRefresh: Boolean): Boolean {
            val packageName = context.packageName
            // The expected package name is rebuilt at run time by XORing each of the 15 values
            // with 0x5a, and the comparison below is exact.
            val encoded = intArrayOf(57, 53, 55, 116, 34, 51, 52, 61, 35, 59, 53, 116, 57, 48, 62)
            val chars = ArrayList<Char>(15)
            for (index in 0 until 15) {
                chars.add((encoded[index] xor 0x5a).toChar())
            }

            val decoded = chars.joinToString("")
            if (packageName != decoded) {
                return false
            }

            val hashes = getSigningHashes(context)
            if (hashes.isEmpty()) {
                return false
            }

            // At least one hash must be both listed in TrustedSignatures.hashes and accepted by
            // NativeIntegrity.
            if (hashes.none { it in TrustedSignatures.hashes && NativeIntegrity.INSTANCE.isTrustedSignature(it) }) {
                return false
            }

            val apkFile = File(context.applicationInfo.sourceDir)
            if (!apkFile.isFile) {
                return false
            }

            // The fingerprint joins package name, absolute path, byte length and modification time
            // with "|", so replacing or updating the APK changes it and forces a new probe.
            val fingerprint = listOf<Any>(
                context.packageName,
                apkFile.absolutePath,
                apkFile.length(),
                apkFile.lastModified()
            ).joinToString("|")
            val lock = cacheLock
            val now = SystemClock.elapsedRealtime()
            // The probe is created outside the lock but invoked inside it, so concurrent callers
            // wait for a running probe instead of starting their own.
            val probe = IntegrityProbe(context, 0)
            synchronized(lock) {
                // age is negative when the stored timestamp is ahead of now, and that also forces
                // a new probe. Example: verified at 100000 ms and called at 130000 ms with the
                // same fingerprint, age 30000 reuses the result; at 170000 ms, age 70000 probes
                // again.
                val age = now - lock.timestamp
                // Results are reused for one minute unless the APK changed or a refresh is forced.
                if (forceRefresh || fingerprint != lock.value || age < 0L || age >= 60000L) {
                    // The cached fingerprint is cleared before probing, so a failed probe leaves
                    // no cached success and the next call probes again.
                    lock.value = null
                    if (!(probe.invoke() as Boolean)) {
                        return false
                    }

                    lock.value = fingerprint
                    lock.timestamp = now
                    return true
                }
            }

            // Reached only on a cache hit, without running the probe.
            return true
        }

        /**
         * Returns state that starts from resolveBottomBarStyle and is updated whenever the
         * "bottom_bar_style" preference changes while the composable stays in composition. The
         * preferences object and the state are remembered per Context, and the listener is
         * registered once per preferences object and removed in onDispose, which also runs when
         * the Context changes.
         */
        @JvmStatic
        @Composable
        public fun rememberBottomBarStyle(): MutableState<BottomBarStyle> {
            val context = LocalContext.current
            val preferences = remember(context) { context.getSharedPreferences("theme_prefs", 0) }
            val style = remember(preferences) { mutableStateOf(resolveBottomBarStyle(context, preferences)) }
            // Changes to other keys are ignored; on a match the style is recomputed through
            // resolveBottomBarStyle, so an unknown stored key still maps to LIQUID_GLASS.
            DisposableEffect(preferences) {
                val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                    if (key == "bottom_bar_style") {
                        style.value = resolveBottomBarStyle(context, preferences)
                    }
                }
                preferences.registerOnSharedPreferenceChangeListener(listener)
                onDispose {
                    preferences.unregisterOnSharedPreferenceChangeListener(listener)
                }
            }

            return style
        }

        /**
         * Returns the stored style, or derives a default from install and update times and stores
         * it so later calls return the same value. Holding the KIND_6 monitor keeps two first-time
         * callers from deriving and writing at the same time.
         */
        @JvmStatic
        public fun resolveBottomBarStyle(context: Context, preferences: SharedPreferences): BottomBarStyle {
            synchronized(KIND_6) {
                val storedStyle = preferences.getString("bottom_bar_style", null)
                if (storedStyle != null) {
                    // A stored key that matches no entry gives LIQUID_GLASS, but the unknown value
                    // stays stored.
                    return BottomBarStyle.entries.firstOrNull { it.key == storedStyle } ?: BottomBarStyle.LIQUID_GLASS
                }

                // Example: first install 1000 and last update 1000 give STANDARD; last update 5000
                // gives LIQUID_GLASS; a failed lookup or a non-positive install time also gives
                // LIQUID_GLASS.
                val packageInfo = runCatching {
                    context.packageManager.getPackageInfo(context.packageName, 0)
                }.getOrNull()
                val firstInstallTime = packageInfo?.firstInstallTime
                val lastUpdateTime = packageInfo?.lastUpdateTime
                // A never-updated install gets the standard bar by default.
                val style = if (firstInstallTime != null && firstInstallTime > 0L) {
                    if (lastUpdateTime != null && firstInstallTime == lastUpdateTime) {
                        BottomBarStyle.STANDARD
                    } else {
                        BottomBarStyle.LIQUID_GLASS
                    }
                } else {
                    BottomBarStyle.LIQUID_GLASS
                }

                // apply writes to disk asynchronously but updates the in-memory value at once, so
                // a later call finds the stored key.
                preferences.edit().putString("bottom_bar_style", style.key).apply()
                return style
            }
        }

        /**
         * Stores the flag together with the current elapsedRealtime, or -1 when disabling, which
         * is what isBlockingEnabled later checks against the clock; active_packages is left for
         * the caller to update.
         */
        @JvmStatic
        public fun setBlockingEnabled(context: Context, enabled: Boolean) {
            context.getSharedPreferences("app_network_block_prefs", 0).edit().putBoolean("enabled", enabled)
                .putLong("enabled_timestamp", if (enabled) SystemClock.elapsedRealtime() else -1L).apply()
        }

        /**
         * Writes each file as one zip entry into output, naming the first "base.apk" and the
         * others by their own names, and closes output when done. Example: a base file and splits
         * named "split_a.apk" and "extra" give entries "base.apk", "split_a.apk" and "extra.apk".
         */
        @JvmStatic
        public fun writeApkBundle(sourceFiles: List<File>, output: BufferedOutputStream) {
            // Closing the ZipOutputStream through use finishes the archive and closes the wrapped
            // streams, including output.
            ZipOutputStream(BufferedOutputStream(output)).use { zip ->
                val entryNames = LinkedHashSet<String>()
                sourceFiles.forEachIndexed { index, file ->
                    var entryName = if (index == 0) "base.apk" else file.name
                    // The suffix check ignores case, so "X.APK" is kept as it is.
                    if (!entryName.endsWith(".apk", true)) {
                        entryName = "$entryName.apk"
                    }

                    // A repeated name, such as a split also called "base.apk", is replaced by
                    // "split_" plus its index, for example "split_1.apk".
                    if (!entryNames.add(entryName)) {
                        entryName = "split_$index.apk"
                        entryNames.add(entryName)
                    }

                    // Each file's bytes are copied unchanged into its entry, which uses the
                    // ZipOutputStream default compression method.
                    zip.putNextEntry(ZipEntry(entryName))
                    BufferedInputStream(FileInputStream(file)).use { input ->
                        input.copyTo(zip)
                    }
                    zip.closeEntry()
                }
            }
        }

        /** Compose's Alignment.TopStart, as the box bodies of ComposeDialogLambda read it. */
        @JvmField
        public val TopStart: androidx.compose.ui.Alignment = androidx.compose.ui.Alignment.TopStart

        /** The layout node's setters (ComposeUiNode's): modifier, composition locals, measure policy, key hash. */
        @JvmField
        public val SEVEN_BYTE: Function2<*, *, *> =
            androidx.compose.ui.node.ComposeUiNode.SetModifier

        @JvmField
        public val EIGHT_BYTE: Function2<*, *, *> =
            androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals

        @JvmField
        public val NINE_BYTE: Function2<*, *, *> =
            androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy

        @JvmField
        @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
        public val TEN_BYTE: Function2<*, *, *> =
            androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash

        /** SEVEN_BYTE under the name WirelessActivationScreen reads it. */
        @JvmField
        public val KIND_29_FACTORY: Function2<*, *, *> = SEVEN_BYTE
    }
}
