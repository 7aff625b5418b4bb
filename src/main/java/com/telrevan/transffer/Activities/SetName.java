/*
 * On a button click, reads the typed name and starts WelcomeMessage with it; this activity is not
 * finished, so it stays on the back stack.
 */
package com.telrevan.transffer.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.telrevan.transffer.R;

/**
 * Asks for the user's name and passes it to WelcomeMessage as the extra "name".
 */
public class SetName extends AppCompatActivity {
    private EditText nameEditText;
    private Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_name);
        nameEditText = findViewById(R.id.edit_text_name);
        button = findViewById(R.id.button_set_name);
        button.setOnClickListener(v -> {
            Intent intent = new Intent(SetName.this, WelcomeMessage.class);
            // Read at click time, so the current text is sent; an empty field sends an empty
            // string, not null.
            intent.putExtra("name", nameEditText.getText().toString());
            startActivity(intent);
        });
    }
}
