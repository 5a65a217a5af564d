/*
 * Shared base for this module's screens. Its init binds the custom title bar, makes it transparent
 * with white title text, shows the back arrow and hides the add icon. It routes the back arrow to
 * onFinish, which subclasses may override. Subclasses call super.init first, then set their title
 * and restyle the bar.
 */
package com.example.modeuledrinking.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.applibrary.base.BaseActivity;
import com.example.modeuledrinking.R;

public class MyBaseActivity extends BaseActivity {
    ImageView action_title_goback, action_title_add;
    TextView action_title_text;
    LinearLayout action_title_bg;
    /**
     * Timestamp that subclasses use to ignore repeated clicks, as DrinkingActivity's saveRecord
     * does.
     */
    long mLastClick;
    @Override
    protected int getLayoutId() {
        // Each subclass here overrides this with its own layout.
        return 0;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBar(this, R.id.action_linear_bar);
        action_title_bg = findViewById(R.id.action_title_bg);
        action_title_text = findViewById(R.id.action_title_text);
        action_title_goback = findViewById(R.id.action_title_goback);
        action_title_add = findViewById(R.id.action_title_add);

        action_title_bg.setBackgroundColor(Color.parseColor("#00000000"));
        action_title_text.setTextColor(Color.parseColor("#FFFFFF"));

        action_title_goback.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the add icon's space in the bar, whereas AgendaAddActivity uses GONE to
        // remove it.
        action_title_add.setVisibility(View.INVISIBLE);

        action_title_goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFinish();
            }
        });
    }

    public void onFinish() {
        finish();
    }
}
