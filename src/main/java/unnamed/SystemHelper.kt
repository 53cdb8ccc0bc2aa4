package unnamed

/**
 * System look-ups of the tools, which the first commit lacks; written from its call in
 * SuspendStepLambda case 3 (the Scene check), with only that member.
 */
object SystemHelper {
    /**
     * Whether [packageName] is installed: the first commit's ActivationShell.isPackageInstalledFor
     * (with [viaShell] true, `pm list packages <pkg>` through the privileged shell, an exact
     * package line; an unreadable list throws).
     */
    @JvmStatic
    suspend fun checkPackage(packageName: String, viaShell: Boolean): Boolean =
        ActivationShell.isPackageInstalledFor(packageName, viaShell)
}
