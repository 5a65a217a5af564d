package org.litepal;

import android.content.Context;

/**
 * Stands in for LitePal's LitePalApplication: initialize hands LitePal the context whose database
 * it stores in.
 */
public class LitePalApplication {

    public static void initialize(Context context) {
        LitePal.init(context);
    }
}
