/*
 * A started-only service whose one job is to start DDLocateService on every command it receives.
 */
package com.ellafen.ddcallpolice02.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Runs in its own process (":daemonService") while a call is on and keeps the locating service
 * alive: each start (re)starts DDLocateService, and the system restarts this one when it kills it.
 */
public class DaemonService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Calling startService on a DDLocateService that is already running creates no second
        // instance; it only delivers another start command.
        startService(new Intent(this, DDLocateService.class));
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so this service runs only through
        // startService.
        return null;
    }
}
