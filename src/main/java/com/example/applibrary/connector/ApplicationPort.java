package com.example.applibrary.connector;

import android.app.Application;

/**
 * A module's start, called by the app's Application.
 */
public interface ApplicationPort {
    void init(Application mApp);
}
