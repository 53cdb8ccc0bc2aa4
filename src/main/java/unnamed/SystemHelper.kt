package unnamed

/**
 * System look-ups of the tools, which the first commit lacks; written from its call in
 * SuspendStepLambda case 3 (the Scene check), with only that member.
 */
object SystemHelper {
    /**
     * Whether [packageName] is installed, asked through the privileged shell
     * (`pm list packages | grep`). The call passes true for [viaShell]; no call passes false, so
     * no other look-up is written.
     */
    @JvmStatic
    suspend fun checkPackage(packageName: String, viaShell: Boolean): Boolean =
        ActivationShell.isPackageListed(packageName)
}
