/*
 * Searches every joke for the typed words and opens MainActivity at the first match. The click
 * handler trims and lowercases the input, scans jokes_db in array order, and stores the first
 * matching index under "joke_position_int" before starting MainActivity and closing itself. An
 * empty or unmatched query leaves the screen open and sets an error on the field instead.
 */
package com.blogspot.dravatra.funme_en;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

/**
 * Finds a joke by its words: the first joke of jokes_db that holds the typed words, case ignored,
 * becomes the saved position in the "joke_position" preferences and MainActivity opens at it.
 */
public class findactivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find);
        final String[] jokes = getResources().getStringArray(R.array.jokes_db);
        final EditText find_text = (EditText) findViewById(R.id.find_text);
        findViewById(R.id.btn_find).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the query and each joke are lowercased, so "BROOM was" is compared as
                // "broom was".
                String words = find_text.getText().toString().trim().toLowerCase();
                // Every string contains the empty string, so without this check index 0 would
                // always match.
                if (words.isEmpty()) {
                    find_text.setError(getString(R.string.find_empty));
                    return;
                }
                // The scan stops at the lowest matching index, so an earlier joke wins over later
                // ones.
                for (int i = 0; i < jokes.length; i++) {
                    if (jokes[i].toLowerCase().contains(words)) {
                        SharedPreferences sharedPref = getSharedPreferences("joke_position", Context.MODE_PRIVATE);
                        sharedPref.edit().putInt("joke_position_int", i).apply();
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                        // Finishing keeps the back button from returning to this screen once a
                        // joke is found.
                        finish();
                        return;
                    }
                }
                find_text.setError(getString(R.string.find_none));
            }
        });
    }
}
