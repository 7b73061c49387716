/*
 * Serves as a menu screen for the colours game: after onCreate inflates its layout, each of the
 * three View-taking methods starts one other screen, either game selection, the colour detail
 * screen or the colours game itself.
 */
package com.velveno.braintrainer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class colors_demo extends AppCompatActivity {
    public void backButton(View view){
        Intent intent = new Intent(colors_demo.this, gameSelection.class);
        startActivity(intent);
    }

    public void colorSelection(View view){
        Intent intent = new Intent(colors_demo.this, colors_detail.class);
        startActivity(intent);
    }

    public void playGame(View view){
        Intent intent = new Intent(this , coloursProcess.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_colors_demo);
    }
}
