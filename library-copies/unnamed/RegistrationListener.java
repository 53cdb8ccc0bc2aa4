/*
 * Ties a Host to a Disposable through the base listener, built with false; becoming inactive
 * refreshes the host's controller, and every other callback does nothing.
 */
package unnamed;

public final class RegistrationListener extends ListenerBase
{
    public final Host host;

    public RegistrationListener(Host host, Disposable disposable)
    {
        super(disposable, false);
        this.host = host;
    }

    @Override
    public final void onActive()
    {
    }

    @Override
    public final void onInactive()
    {
        host.controller.refresh();
    }

    @Override
    public final void onAdded(Listener listener)
    {
    }

    @Override
    public final void onRemoved(Listener callback)
    {
    }
}
