package com.velveno.braintrainer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The game menu and the app's launcher screen: every back button leads here. Each handler starts
 * its game on top of this one without finishing it.
 */
public class gameSelection extends AppCompatActivity {
    public void mathsGame(View view){
        Intent intent = new Intent(gameSelection.this, gameProcess.class);
        startActivity(intent);
    }

    public void coloursGame(View view){
        Intent intent = new Intent(gameSelection.this, colors_demo.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_selection);
    }
}
