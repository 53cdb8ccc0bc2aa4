package unnamed;

import android.os.IBinder;

import com.pelriza.cjd.shizukucompat.server.UserServiceStarter;

/**
 * The minified build's merged DeathRecipient, switching on kind. Written from its callers: kind 1
 * is the user-service process watching the runtime's binder; when the runtime dies, the user
 * service process exits.
 */
public final class BinderDeathRecipient implements IBinder.DeathRecipient {
    private final int kind;

    public BinderDeathRecipient(int kind) {
        this.kind = kind;
    }

    @Override
    public void binderDied() {
        switch (kind) {
            case 1:
                UserServiceStarter.exit();
                return;
            default:
                throw new IllegalStateException("Unknown BinderDeathRecipient kind " + kind);
        }
    }
}
