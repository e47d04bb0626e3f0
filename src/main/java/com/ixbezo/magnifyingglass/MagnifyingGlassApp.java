/*
 * Sets up Hawk's key-value storage once per process, before any screen opens, so stored settings
 * can be read from the first activity on.
 */
package com.ixbezo.magnifyingglass;

import android.app.Application;

import com.orhanobut.hawk.Hawk;

/**
 * Starts Hawk, which holds every setting that AppUtils reads and writes.
 */
public class MagnifyingGlassApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Hawk.init(this).build();
    }
}
