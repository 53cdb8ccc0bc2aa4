package unnamed;

import com.dorvitra.activation.ActivationManager;

import java.util.Collections;

/**
 * The terminal's session source (ConfigRepository.sessionSource). Missing from the first commit;
 * written from its caller: null while the privileged runtime is not connected (the view model then
 * answers ACTIVATION_REQUIRED), otherwise a session whose runs go through ShizukuShellRunner.
 */
public final class CoroutineIntrinsics {

    public static SessionInfo resolveSession() {
        if (!ActivationManager.isConnected()) {
            return null;
        }
        ShizukuShellRunner runner = new ShizukuShellRunner();
        return new SessionInfo(runner, runner, new TerminalCommand(Collections.emptyMap()));
    }
}
