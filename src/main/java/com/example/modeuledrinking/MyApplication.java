/*
 * When the host calls init with the Application, this module initialises LitePal with it.
 */
package com.example.modeuledrinking;

import android.app.Application;

import com.example.applibrary.connector.ApplicationPort;

import org.litepal.LitePalApplication;

public class MyApplication implements ApplicationPort {


    @Override
    public void init(Application mApp) {
        LitePalApplication.initialize(mApp);
    }

}
