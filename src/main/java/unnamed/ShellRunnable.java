package unnamed;

import rikka.rish.Rish;

/**
 * The minified build's merged Runnable, switching on kind. Written from its callers: kind 5 is
 * Rish's shell start after requestPermission (target the Rish, argument its String[] arguments).
 */
public final class ShellRunnable implements Runnable {
    private final int kind;
    private final Object target;
    private final Object argument;

    public ShellRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
                Rish.launchShell((Rish) target, (String[]) argument);
                return;
            default:
                throw new IllegalStateException("Unknown ShellRunnable kind " + kind);
        }
    }
}
