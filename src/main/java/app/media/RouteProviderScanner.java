/*
 * Keeps an ordered list of route provider services in step with what the package manager reports.
 * rescanServices queries the installed services, creates and starts a NodeOwner for each new one,
 * restarts or moves known ones into query order, and stops and drops those no longer found. Each
 * addition and removal is reported to the ProviderController. The method does nothing until
 * scanning is set to true.
 */
package app.media;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Handler;

import java.util.ArrayList;

import routing.ProviderController;
import routing.TrackInfo;
import java.util.Collections;
import java.util.Iterator;

public final class RouteProviderScanner {

    public final ProviderController callback;
    public final Context context;
    public final Handler handler;
    public final androidx.appcompat.app.h0_2 refreshRunnable;
    public final Analytics retryRunnable;
    /**
     * rescanServices returns at once while this is false.
     */
    public boolean scanning;
    public final PackageManager packageManager;
    /**
     * After a scan, the first position entries are the services found in that scan, in query
     * order; any entries beyond them have been removed.
     */
    public final ArrayList providers;

    public RouteProviderScanner(Context context, ProviderController callback) {
        super();
        this.providers = new ArrayList();
        this.refreshRunnable = new androidx.appcompat.app.h0_2(this, 1);
        this.retryRunnable = new Analytics(this, 1);
        this.context = context;
        this.callback = callback;
        this.handler = new Handler();
        this.packageManager = context.getPackageManager();
    }

    public final void rescanServices() {
        if (!this.scanning) {
            return;
        }

        ArrayList<ServiceInfo> route2Services = new ArrayList<>();
        // On API 30 and above, the MediaRoute2 provider services are collected first, so legacy
        // services with the same package and class can be skipped below.
        if (Build.VERSION.SDK_INT >= 30) {
            Intent intent = new Intent("android.media.MediaRoute2ProviderService");
            ArrayList<ServiceInfo> services = new ArrayList<>();
            for (ResolveInfo resolveInfo : this.packageManager.queryIntentServices(intent, 0)) {
                services.add(resolveInfo.serviceInfo);
            }

            route2Services = services;
        }

        Iterator<ResolveInfo> iterator = this.packageManager.queryIntentServices(new Intent("android.media.MediaRouteProviderService"), 0).iterator();
        int position = 0;
        while (iterator.hasNext()) {
            ServiceInfo serviceInfo = iterator.next().serviceInfo;
            if (serviceInfo == null) {
                continue;
            }

            // Services already reported through the MediaRoute2 query are skipped.
            boolean available = TrackInfo.current != null && TrackInfo.getInstance().isAvailable();
            // The skip applies only while TrackInfo is available; otherwise every legacy service
            // is kept.
            if (available) {
                int found = 0;
                if (!route2Services.isEmpty()) {
                    Iterator<ServiceInfo> serviceIterator;
                    for (serviceIterator = route2Services.iterator(); serviceIterator.hasNext(); ) {
                        ServiceInfo info = serviceIterator.next();
                        if (!serviceInfo.packageName.equals(info.packageName) || !serviceInfo.name.equals(info.name)) {
                            continue;
                        }

                        found = 1;
                        break;
                    }
                }

                if (found != 0) {
                    continue;
                }
            }

            String packageName = serviceInfo.packageName;
            String className = serviceInfo.name;
            int size = this.providers.size();
            int index;
            // Linear search by package and class name; index becomes -1 when the service is not
            // yet in the list.
            for (index = 0; true; ++index) {
                if (index >= size) {
                    index = -1;
                    break;
                }

                ComponentName componentName = ((NodeOwner) this.providers.get(index)).componentName;
                boolean equal = false;
                if (componentName.getPackageName().equals(packageName) && componentName.getClassName().equals(className)) {
                    equal = true;
                }

                if (equal) {
                    break;
                }
            }

            if (index < 0) {
                ComponentName newComponentName = new ComponentName(serviceInfo.packageName, serviceInfo.name);
                Context context = this.context;
                NodeOwner nodeOwner = new NodeOwner(context, newComponentName);
                // The new owner reports through a kind 0 callback, with the scanner as target and
                // the owner as arg.
                nodeOwner.callback = new CallbackAdapter(0, this, nodeOwner);
                if (!nodeOwner.started) {
                    if (NodeOwner.DEBUG) {
                        nodeOwner.toString();
                    }

                    // started is set before updateBinding, which reads it to decide whether to
                    // bind.
                    nodeOwner.started = true;
                    nodeOwner.updateBinding();
                }

                // Inserting at position places the new owner in its query order, and existing
                // entries from that slot onward shift one place right.
                this.providers.add(position, nodeOwner);
                this.callback.addProvider(nodeOwner);
            }
            else {
                // An index below position means this service was already placed earlier in this
                // scan, as a duplicate in the query results, so it is skipped without advancing
                // position.
                if (index < position) {
                    continue;
                }

                NodeOwner existing = (NodeOwner) this.providers.get(index);
                if (!existing.started) {
                    if (NodeOwner.DEBUG) {
                        existing.toString();
                    }

                    existing.started = true;
                    existing.updateBinding();
                }

                // A started owner with no connection but with a pending request or attached
                // controllers is rebound by unbinding and then binding again.
                if (existing.connection == null) {
                    boolean start = existing.started && (existing.request != null || !existing.controllers.isEmpty());
                    if (start) {
                        existing.unbind();
                        existing.bind();
                    }
                }
                // For example, with providers [A, B, C] and a query returning C then A: C swaps
                // from 2 to 0, giving [C, B, A], then A swaps from 2 to 1, giving [C, A, B], and B
                // is left past position for removal.
                Collections.swap(this.providers, index, position);
            }

            ++position;
        }

        if (position < this.providers.size()) {
            int last = this.providers.size() - 1;
            // Entries are removed from the last one backwards, and each is reported to the
            // controller before it is stopped.
            while (last >= position) {
                NodeOwner removed = (NodeOwner) this.providers.get(last);
                this.callback.removeProvider(removed);
                this.providers.remove(removed);
                // The callback is cleared so the stopped owner no longer reports to this scanner.
                removed.callback = null;
                if (removed.started) {
                    if (NodeOwner.DEBUG) {
                        removed.toString();
                    }

                    removed.started = false;
                    removed.updateBinding();
                }

                --last;
            }
        }
    }
}
