package unnamed

/**
 * The Scene (com.omarea.vtools) install check "检查Scene安装状态": the click is DispatchedAction
 * kind 2 (with the privileged route active it launches SuspendStepLambda case 3 under its label:
 * SystemHelper.checkPackage, then exactly one of the installed and missing flags set; else it
 * only sets the not-activated flag). The package the dialogs name:
 */
object SceneCheck {
    const val SCENE_PACKAGE = "com.omarea.vtools"
}
