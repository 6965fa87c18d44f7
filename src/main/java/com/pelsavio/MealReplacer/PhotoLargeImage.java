/*
 * Shows one stored photo full size. On creation the activity reads plan, session, selectedSegment
 * and angle from its launching Intent, fetches the matching photo bytes from DBHandler, and
 * decodes them with Utils.getImage into largeImageView.
 */
package com.pelsavio.MealReplacer;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelsavio.MealReplacer.Utils.Utils;

public class PhotoLargeImage extends AppCompatActivity {
    ImageView largeImageView;
    String angle, plan, selectedSegment, session;

    private DBHandler mDBHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_large_image);

        // findViewById only finds the view after setContentView has inflated the layout.
        largeImageView = findViewById(R.id.largeImageView);
        mDBHandler = new DBHandler(this);

        Intent intent = getIntent();
        // getStringExtra returns null for any extra the Intent lacks, and that null goes to the
        // lookup unchanged.
        plan = intent.getStringExtra("plan");
        session = intent.getStringExtra("session");
        selectedSegment = intent.getStringExtra("selectedSegment");
        angle = intent.getStringExtra("angle");

        byte[] photo = mDBHandler.getPhotoForAngle(plan, session, selectedSegment, angle);
        largeImageView.setImageBitmap(Utils.getImage(photo));
    }
}
