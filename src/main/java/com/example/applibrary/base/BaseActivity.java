package com.example.applibrary.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

/**
 * Sets the layout of getLayoutId(), then hands over to init. The screen being created or shown is
 * kept as the context that getContext() gives.
 */
public abstract class BaseActivity extends Activity {
    private static Context context;

    protected abstract int getLayoutId();

    protected abstract void init(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        init(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        context = this;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Lays the window under a transparent status bar and pads the view barId by the status bar's
     * height, so that the title bar stays below it.
     */
    public static void setActionBar(Activity activity, int barId) {
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        View bar = activity.findViewById(barId);
        bar.setPadding(bar.getPaddingLeft(), bar.getPaddingTop() + height, bar.getPaddingRight(), bar.getPaddingBottom());
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
