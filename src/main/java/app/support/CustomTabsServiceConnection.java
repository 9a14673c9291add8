/*
 * Turns a bound service's raw binder into a typed tabs-service client. When the system reports the
 * connection, the binder becomes a TabsService, which is packed with the component name, this
 * connection and appContext into a type-0 TaggedHolder and handed to the subclass through `a`.
 * appContext must be assigned before the binding completes.
 */
package app.support;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import tabservice.TabsService;
import tabservice.TabsServiceProxy;
import tabservice.TabsServiceStub;

public abstract class CustomTabsServiceConnection implements ServiceConnection {

    /**
     * Must be non-null by the time onServiceConnected runs, or connecting throws
     * IllegalStateException and no client is built.
     */
    public Context appContext;

    public abstract void a(ComponentName name, TaggedHolder client);

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        if (appContext != null) {
            int transactionCode = TabsServiceStub.TRANSACTION_CODE;
            TabsService tabsService;
            if (service == null)
                tabsService = null;
            else {
                // Use the local implementation when in-process, otherwise wrap the binder in a proxy.
                IInterface localInterface = service.queryLocalInterface(TabsService.DESCRIPTOR);
                if (localInterface != null && localInterface instanceof TabsService) {
                    tabsService = (TabsService) localInterface;
                } else {
                    TabsServiceProxy proxy = new TabsServiceProxy();
                    proxy.remote = service;
                    tabsService = proxy;
                }
            }

            Context context = appContext;
            // The holder stores the service in primary, the name in secondary, the context in
            // tertiary and this connection in quaternary; the service is null when the binder was
            // null.
            TaggedHolder client = new TaggedHolder(this, tabsService, name, context);
            a(name, client);
        } else
            throw new IllegalStateException("Custom Tabs Service connected before an "
                    + "applicationcontext has been provided.");
    }
}
