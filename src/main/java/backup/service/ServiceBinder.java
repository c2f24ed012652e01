/*
 * Binder that hands a bound client the BackupService instance it was built with.
 */
package backup.service;

import android.os.Binder;

import app.cloud.service.BackupService;

public final class ServiceBinder extends Binder {

    public final BackupService service;

    public ServiceBinder(BackupService service) {
        this.service = service;
    }

}
