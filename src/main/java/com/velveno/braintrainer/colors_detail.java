package com.velveno.braintrainer;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows the quiz's 15 colours, each name written in its own ink, so a player can learn them before
 * playing.
 */
public class colors_detail extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_colors_detail);
    }
}
