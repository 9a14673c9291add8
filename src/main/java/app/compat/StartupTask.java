/*
 * Runs one of three startup jobs against a Context, chosen by kind. Kind 0 runs on API 33 and up
 * while the component setting is not yet 1. When no application locales are set, it writes the
 * stored language tags into the platform's application locales. It then sets the component to 1 so
 * later runs skip the work. On every API level it ends by setting a_2.S. Kind 1 passes a kind-2
 * instance to a new single-thread executor, so kind 2 runs off the calling thread and hands a
 * KindAction(12) to StartupWriter.
 */
package app.compat;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * StartupTask is a general purpose runnable that can be used to run different types of work.
 */

public final class StartupTask implements Runnable {
    /**
     * Selects the branch in run: 0 and 1 have their own jobs, and any other value takes the
     * default branch.
     */
    public final int kind;
    public final Context context;

    public StartupTask(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                if (Build.VERSION.SDK_INT >= 33) {
                    // The component's enabled state works as a done flag. The block runs only
                    // while the state is not 1, and it sets the state to 1 at its end, so later
                    // runs skip the locale work.
                    ComponentName name = new ComponentName(context, "j.k0");
                    if (context.getPackageManager().getComponentEnabledSetting(name) != 1) {
                        locale.Locales locales;
                        resolved: {
                            // Resolves the current application locales. Weak references whose
                            // delegate was collected, or whose X context is null, are skipped. The
                            // first delegate with a context decides: its locale service supplies
                            // the list. If that service is null, or no delegate qualifies, the
                            // result is EMPTY.
                            if (locale.VersionChecks.isAtLeastTiramisu()) {
                                androidx.collection.ArraySet delegates = androidx.appcompat.app.a_2.T;
                                java.util.Iterator iterator = delegates.iterator();
                                while (true) {
                                    Object systemService;
                                    if (iterator.hasNext()) {
                                        androidx.appcompat.app.a_2 delegate = (androidx.appcompat.app.a_2) ((WeakReference) iterator.next())
                                                .get();
                                        if (delegate == null) {
                                            continue;
                                        }
                                        Context delegateContext = ((androidx.appcompat.app.b_2) delegate).X;
                                        if (delegateContext == null) {
                                            continue;
                                        }
                                        systemService = delegateContext.getSystemService("locale");
                                    } else {
                                        systemService = null;
                                    }
                                    if (systemService != null) {
                                        LocaleList list = LocaleManagerCalls.getApplicationLocales(systemService);
                                        locales = new locale.Locales(new locale.PlatformLocales(list));
                                        break resolved;
                                    }
                                    break;
                                }
                                locales = locale.Locales.EMPTY;
                            } else {
                                // Below Tiramisu the stored P list is used, or EMPTY when none was
                                // stored.
                                locales = androidx.appcompat.app.a_2.P;
                                if (locales == null) {
                                    locales = locale.Locales.EMPTY;
                                }
                            }
                        }
                        // With no application locales set, apply the stored language tags.
                        if (((locale.PlatformLocales) locales.impl).localeList.isEmpty()) {
                            // The cast above requires the resolved Locales to wrap a
                            // PlatformLocales. Tags are applied only when a locale service exists;
                            // without one nothing is written, but the component is still set to 1
                            // below.
                            String tags = storage.LocaleStore.readLanguageTags(context);
                            Object systemService = context.getSystemService("locale");
                            if (systemService != null) {
                                LocaleManagerCalls.setApplicationLocales(systemService, LocaleListFactory.forLanguageTags(tags));
                            }
                        }
                        context.getPackageManager().setComponentEnabledSetting(name, 1, 1);
                    }
                }
                // Set on every kind-0 run, including devices below API 33 and runs where the
                // component was already set.
                androidx.appcompat.app.a_2.S = true;
                break;
            }
            case 1: {
                // Zero core threads and a maximum of one run queued tasks one at a time in arrival
                // order. The zero keep-alive lets the thread end once the unbounded queue is
                // empty.
                final ThreadPoolExecutor executor = new ThreadPoolExecutor(
                        0 /* corePoolSize */,
                        1 /* maximumPoolSize */,
                        0 /* keepAliveTime */, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>());

                executor.execute(new StartupTask(context, 2));
                break;
            }
            default: {
                // Any kind other than 0 or 1, including the 2 queued above, writes a
                // KindAction(12) with the default listener and false.
                startup.StartupWriter.write(context, new tasks.KindAction(12),
                        startup.StartupWriter.DEFAULT_LISTENER, false);
                break;
            }
        }
    }

}
