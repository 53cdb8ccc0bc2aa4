/*
 * Offers two ways to release the held service: unbind only while a connection is present, or stop
 * it unconditionally.
 */
package unnamed;

public final class ServiceConnectionReleaser implements ConnectionReleaser
{

    public final ConnectionHolder connectionHolder;

    public ServiceConnectionReleaser(ConnectionHolder service)
    {
        connectionHolder = service;
    }

     public final void disconnectIfBound()
     {
         ConnectionHolder service = connectionHolder;
         BoundConnection connetion = (BoundConnection)service.connectionRef.get();
         // No unbind call is made while connectionRef holds null.
         if (connetion != null)
        {
            service.binder.unbind();
        }
     }

    public final void stopService()
    {
        ConnectionHolder service = connectionHolder;
        service.binder.stop();
    }


}
