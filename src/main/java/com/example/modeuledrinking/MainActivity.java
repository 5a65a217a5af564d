/*
 * Launcher that puts the home page fragment into the window's content view.
 */
package com.example.modeuledrinking;

import android.app.Activity;
import android.os.Bundle;

/**
 * Launcher screen: shows the home page.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the earlier fragment, so adding it only on
        // first start avoids a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(android.R.id.content, new FirstPageFragment()).commit();
        }
    }
}
