/*
 * Fills a details screen from the launching intent's extras: it sets the two texts directly and
 * has Picasso fetch the image into the ImageView.
 */
package com.telrevan.transffer.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;
import com.telrevan.transffer.R;

/**
 * Shows one feed item from the extras "image", "title" and "text".
 */
public class DetailsActivityTemp extends AppCompatActivity {
    private ImageView imageView;
    private TextView title, text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        imageView = findViewById(R.id.image_details);
        title = findViewById(R.id.title_details);
        text = findViewById(R.id.text_details);
        Intent intent = getIntent();
        // A missing extra gives null, and TextView shows null as empty text.
        title.setText(intent.getStringExtra("title"));
        text.setText(intent.getStringExtra("text"));
        // fit() waits until the ImageView has its measured size, and centerInside() scales the
        // whole image to fit inside it.
        Picasso.get().load(intent.getStringExtra("image")).fit().centerInside().into(imageView);
    }
}
