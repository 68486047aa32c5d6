// The locating service's binder, bound by MainActivity and NewMainActivity.
package com.ellafen.ddcallpolice02;

interface ILocate {
    void startService();
    void stopService();
    void startLocateService();
    void stopLocateService();
}
