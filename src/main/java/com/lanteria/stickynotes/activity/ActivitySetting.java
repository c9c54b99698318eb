/*
 * Settings screen that wires its widget background, rating and back rows.
 */
package com.lanteria.stickynotes.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanteria.stickynotes.R;

import app.notes.ui.ActionClickListener;
import app.notes.ui.PinClickListener;

/**
 * Settings: the note widget's background and rating the app.
 */
public class ActivitySetting extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Both rows reuse listener classes that the note editor builds with kind 0; here they get
        // this activity and kind 1.
        findViewById(R.id.ll_widget_background).setOnClickListener(new ActionClickListener(this, 1));
        findViewById(R.id.ll_rate).setOnClickListener(new PinClickListener(this, 1));
        findViewById(R.id.img_back_setting).setOnClickListener(v -> onBackPressed());
    }
}
