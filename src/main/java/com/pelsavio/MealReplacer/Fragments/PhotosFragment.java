/*
 * Shows progress photos for the current plan and session, three angles (Front, Side, Back) in each
 * of the Start, Middle and End segments, and lets the user add or replace them. Photos are stored
 * as byte arrays through DBHandler, keyed by plan, session, segment and angle, and decoded with
 * Utils.getImage for display. An add button records which angle view it serves in
 * selectedImageView, then starts the gallery or camera. onActivityResult reads that field, decodes
 * a downsampled, EXIF-rotated bitmap, shows it and saves it under the current selectedSegment. A
 * segmented control switches between the add row for one segment and a View All grid of all nine
 * photos.
 */
package com.pelsavio.MealReplacer.Fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pelsavio.MealReplacer.DBHandler;
import com.pelsavio.MealReplacer.PhotoLargeImage;
import com.pelsavio.MealReplacer.R;
import com.pelsavio.MealReplacer.Utils.Utils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import static android.app.Activity.RESULT_OK;

/**
 * Every view field and array is filled in onCreateView, so the listeners and helper methods below
 * must only run after it.
 */
public class PhotosFragment extends Fragment implements View.OnClickListener {

    /**
     * The segmented control; positions 0 to 2 select a segment for the add row, position 3 shows
     * the View All grid.
     */
    SegmentedButtonGroup sbg;
    TextView addFrontPhotoButton, addSidePhotoButton, addBackPhotoButton, front_Label, side_Label, back_Label;
    ImageView addFrontImageView, addSideImageView, addBackImageView, start_Front_ImageView, start_Side_ImageView,
            start_Back_ImageView, middle_Front_ImageView, middle_Side_ImageView, middle_Back_ImageView, end_Front_ImageView,
            end_Side_ImageView, end_Back_ImageView, selectedImageView;

    /**
     * These four arrays run parallel to anglePhotoArray: index 0 is Front, 1 is Side and 2 is
     * Back, so a photo fetched for anglePhotoArray[i] goes into element i.
     */
    ImageView[] startImageViewArray, middleImageViewArray, endImageViewArray, addImageViewArray;

    String[] anglePhotoArray;
    /**
     * selectedSegment holds "Start", "Middle", "End" or "View All" and is the segment key used
     * when saving or loading the add row; mCurrentPhotoPath is written by createImageFile before
     * the camera starts and read back in onCaptureImageResult.
     */
    String selectedSegment, mCurrentPhotoPath;
    /**
     * Read once from the database when the view is created; every load, save and large-image
     * intent uses these two values.
     */
    private String plan, session;
    // The answer to the camera and storage request; the add buttons are enabled only with it.
    private boolean permissionsGranted;

    /**
     * Request codes that onActivityResult uses to tell a gallery pick apart from a camera capture.
     */
    private static final int SELECT_PHOTO = 1;
    private static final int CAPTURE_PHOTO = 2;

    private DBHandler mDBHandler;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_photos, null);

        getActivity().setTitle("Photos");

        // The handler kept here serves the grid loader, every save and the plan and session
        // lookups.
        mDBHandler = new DBHandler(getContext());
        plan = mDBHandler.getCurrentPlan();
        session = mDBHandler.getCurrentSession();

        sbg = view.findViewById(R.id.photos_segmentedButtonGroup);

        addFrontPhotoButton = view.findViewById(R.id.add_Front_Photo_Button);
        addSidePhotoButton = view.findViewById(R.id.add_Side_Photo_Button);
        addBackPhotoButton = view.findViewById(R.id.add_Back_Photo_Button);
        addFrontImageView = view.findViewById(R.id.add_Front_ImageView);
        addSideImageView = view.findViewById(R.id.add_Side_ImageView);
        addBackImageView = view.findViewById(R.id.add_Back_ImageView);

        start_Front_ImageView = view.findViewById(R.id.start_Front_ImageView);
        start_Side_ImageView = view.findViewById(R.id.start_Side_ImageView);
        start_Back_ImageView = view.findViewById(R.id.start_Back_ImageView);
        middle_Front_ImageView = view.findViewById(R.id.middle_Front_ImageView);
        middle_Side_ImageView = view.findViewById(R.id.middle_Side_ImageView);
        middle_Back_ImageView = view.findViewById(R.id.middle_Back_ImageView);
        end_Front_ImageView = view.findViewById(R.id.end_Front_ImageView);
        end_Side_ImageView = view.findViewById(R.id.end_Side_ImageView);
        end_Back_ImageView = view.findViewById(R.id.end_Back_ImageView);

        front_Label = view.findViewById(R.id.front_Label);
        side_Label = view.findViewById(R.id.side_Label);
        back_Label = view.findViewById(R.id.back_Label);

        anglePhotoArray = new String[3];
        anglePhotoArray[0] = "Front";
        anglePhotoArray[1] = "Side";
        anglePhotoArray[2] = "Back";

        addImageViewArray = new ImageView[3];
        addImageViewArray[0] = addFrontImageView;
        addImageViewArray[1] = addSideImageView;
        addImageViewArray[2] = addBackImageView;

        startImageViewArray = new ImageView[3];
        startImageViewArray[0] = start_Front_ImageView;
        startImageViewArray[1] = start_Side_ImageView;
        startImageViewArray[2] = start_Back_ImageView;

        middleImageViewArray = new ImageView[3];
        middleImageViewArray[0] = middle_Front_ImageView;
        middleImageViewArray[1] = middle_Side_ImageView;
        middleImageViewArray[2] = middle_Back_ImageView;

        endImageViewArray = new ImageView[3];
        endImageViewArray[0] = end_Front_ImageView;
        endImageViewArray[1] = end_Side_ImageView;
        endImageViewArray[2] = end_Back_ImageView;


        // Each of the twelve image views gets one third of the screen width after a 32 pixel
        // margin. width is an int, so width / 3 is already integer division and the round changes
        // nothing; for example 1080 pixels gives 1048, and 1048 / 3 is 349.
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        width = width - (8 + 8 + 8 + 8);
        float columnWidth = width / 3;
        columnWidth = Math.round(columnWidth);

        addFrontImageView.getLayoutParams().width = (int) columnWidth;
        addSideImageView.getLayoutParams().width = (int) columnWidth;
        addBackImageView.getLayoutParams().width = (int) columnWidth;

        start_Front_ImageView.getLayoutParams().width = (int) columnWidth;
        start_Side_ImageView.getLayoutParams().width = (int) columnWidth;
        start_Back_ImageView.getLayoutParams().width = (int) columnWidth;
        middle_Front_ImageView.getLayoutParams().width = (int) columnWidth;
        middle_Side_ImageView.getLayoutParams().width = (int) columnWidth;
        middle_Back_ImageView.getLayoutParams().width = (int) columnWidth;
        end_Front_ImageView.getLayoutParams().width = (int) columnWidth;
        end_Side_ImageView.getLayoutParams().width = (int) columnWidth;
        end_Back_ImageView.getLayoutParams().width = (int) columnWidth;

        // Grid views start disabled so a tap on an empty cell opens nothing;
        // loadAllImageViewImages enables only the cells that have a stored photo.
        start_Front_ImageView.setEnabled(false);
        start_Side_ImageView.setEnabled(false);
        start_Back_ImageView.setEnabled(false);
        middle_Front_ImageView.setEnabled(false);
        middle_Side_ImageView.setEnabled(false);
        middle_Back_ImageView.setEnabled(false);
        end_Front_ImageView.setEnabled(false);
        end_Side_ImageView.setEnabled(false);
        end_Back_ImageView.setEnabled(false);

        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEachCombined emits one combined result for both permissions, granted only when
        // both are granted. The answer is kept in permissionsGranted so that
        // bringAddPhotoElementsToFront can restore the buttons after View All has disabled them.
        rxPermissions.requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(permission -> {
                    permissionsGranted = permission.granted;
                    if (permission.granted) {
                        addFrontPhotoButton.setEnabled(true);
                        addSidePhotoButton.setEnabled(true);
                        addBackPhotoButton.setEnabled(true);
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        addFrontPhotoButton.setEnabled(false);
                        addSidePhotoButton.setEnabled(false);
                        addBackPhotoButton.setEnabled(false);
                    } else {
                        addFrontPhotoButton.setEnabled(false);
                        addSidePhotoButton.setEnabled(false);
                        addBackPhotoButton.setEnabled(false);
                    }
                }
        );

        // On every switch the add row is cleared first. selectedSegment must be set before
        // loadAddViewImages runs, because that method reads it to choose which segment's photos to
        // fetch.
        sbg.setOnPositionChangedListener(new SegmentedButtonGroup.OnPositionChangedListener() {
            @Override
            public void onPositionChanged(int position) {
                addFrontImageView.setImageBitmap(null);
                addSideImageView.setImageBitmap(null);
                addBackImageView.setImageBitmap(null);
                if(position == 0){
                    selectedSegment = "Start";
                    bringAddPhotoElementsToFront();
                    loadAddViewImages();
                } else if(position == 1){
                    selectedSegment = "Middle";
                    bringAddPhotoElementsToFront();
                    loadAddViewImages();
                } else if(position == 2){
                    selectedSegment = "End";
                    bringAddPhotoElementsToFront();
                    loadAddViewImages();
                } else if(position == 3){
                    selectedSegment = "View All";
                    bringViewAllElementsToFront();
                    loadAllImageViewImages();
                }
            }
        });

        //default addViewSegment
        selectedSegment = "Start";

        // Fills the add row with the Start photos once at creation; all later loads come from the
        // position listener.
        loadAddViewImages();

        addFrontPhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records the target view before the dialog opens. onActivityResult and
                // onCaptureImageResult compare against this field to pick the angle under which
                // the returned image is saved.
                selectedImageView = addFrontImageView;
                new MaterialDialog.Builder(getContext())
                        .title("Choose Image")
                        .items(R.array.uploadImages)
                        .itemsIds(R.array.itemIds)
                        .itemsCallback((dialog, itemView, which, text) -> {
                            // Item 0 opens the gallery picker and item 1 the camera. Both return
                            // through onActivityResult with their request code. Item 2 clears
                            // the shown photo.
                            switch (which) {
                                case 0: {
                                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                                    photoPickerIntent.setType("image/*");
                                    startActivityForResult(photoPickerIntent, SELECT_PHOTO);
                                    break;
                                }
                                case 1:
                                    dispatchTakePictureIntent();
                                    break;
                                // Only the bitmap on screen is cleared here; nothing is removed
                                // from the database, so loadAddViewImages shows the stored photo
                                // again on the next segment switch.
                                case 2: {
                                    addFrontImageView.setImageBitmap(null);
                                    break;
                                }
                            }
                        })
                        .show();

            }
        });

        // Same flow as the Front button, with addSideImageView as the target and "Side" as the
        // angle the result is saved under.
        addSidePhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedImageView = addSideImageView;
                new MaterialDialog.Builder(getContext())
                        .title("Set Your Image")
                        .items(R.array.uploadImages)
                        .itemsIds(R.array.itemIds)
                        .itemsCallback((dialog, itemView, which, text) -> {
                            switch (which) {
                                case 0: {
                                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                                    photoPickerIntent.setType("image/*");
                                    startActivityForResult(photoPickerIntent, SELECT_PHOTO);
                                    break;
                                }
                                case 1:
                                    dispatchTakePictureIntent();
                                    break;
                                case 2: {
                                    addSideImageView.setImageBitmap(null);
                                    break;
                                }
                            }
                        })
                        .show();

            }
        });

        // Same flow as the Front button, with addBackImageView as the target and "Back" as the
        // angle the result is saved under.
        addBackPhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedImageView = addBackImageView;
                new MaterialDialog.Builder(getContext())
                        .title("Set Your Image")
                        .items(R.array.uploadImages)
                        .itemsIds(R.array.itemIds)
                        .itemsCallback((dialog, itemView, which, text) -> {
                            switch (which) {
                                case 0: {
                                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                                    photoPickerIntent.setType("image/*");
                                    startActivityForResult(photoPickerIntent, SELECT_PHOTO);
                                    break;
                                }
                                case 1:
                                    dispatchTakePictureIntent();
                                    break;
                                case 2: {
                                    addBackImageView.setImageBitmap(null);
                                    break;
                                }
                            }
                        })
                        .show();
            }
        });

        // Opens the full-size view for the segment selected now; loadAddViewImages enables this
        // view only when that segment has a Front photo stored.
        addFrontImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent largeImageIntent = new Intent(getContext(), PhotoLargeImage.class);
                largeImageIntent.putExtra("plan", plan);
                largeImageIntent.putExtra("session", session);
                largeImageIntent.putExtra("selectedSegment", selectedSegment);
                largeImageIntent.putExtra("angle", "Front");
                getContext().startActivity(largeImageIntent);
            }
        });

        addSideImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent largeImageIntent = new Intent(getContext(), PhotoLargeImage.class);
                largeImageIntent.putExtra("plan", plan);
                largeImageIntent.putExtra("session", session);
                largeImageIntent.putExtra("selectedSegment", selectedSegment);
                largeImageIntent.putExtra("angle", "Side");
                getContext().startActivity(largeImageIntent);
            }
        });

        addBackImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent largeImageIntent = new Intent(getContext(), PhotoLargeImage.class);
                largeImageIntent.putExtra("plan", plan);
                largeImageIntent.putExtra("session", session);
                largeImageIntent.putExtra("selectedSegment", selectedSegment);
                largeImageIntent.putExtra("angle", "Back");
                getContext().startActivity(largeImageIntent);
            }
        });

        // The nine grid views pass a fixed segment and angle instead of selectedSegment, because
        // the grid shows all segments at once.
        start_Front_ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent largeImageIntent = new Intent(getContext(), PhotoLargeImage.class);
                largeImageIntent.putExtra("plan", plan);
                largeImageIntent.putExtra("session", session);
                largeImageIntent.putExtra("selectedSegment", "Start");
                largeImageIntent.putExtra("angle", "Front");
                getContext().startActivity(largeImageIntent);
            }
        });

        start_Side_ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent largeImageIntent = new Intent(getContext(), PhotoLargeImage.class);
                largeImageIntent.putExtra("plan", plan);
                largeImageIntent.putExtra("session", session);
                largeImageIntent.putExtra("selectedSegment", "Start");
                largeImageIntent.putExtra("angle", "Side");
                getContext().startActivity(largeImageIntent);
            }
        });

        start_Back_ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent largeImageIntent = new Intent(getContext(), PhotoLargeImage.class);
                largeImageIntent.putExtra("plan", plan);
                largeImageIntent.putExtra("session", session);
                largeImageIntent.putExtra("selectedSegment", "Start");
                largeImageIntent.putExtra("angle", "Back");
                getContext().startActivity(largeImageIntent);
            }
        });

        middle_Front_ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent largeImageIntent = new Intent(getContext(), PhotoLargeImage.class);
                largeImageIntent.putExtra("plan", plan);
                largeImageIntent.putExtra("session", session);
                largeImageIntent.putExtra("selectedSegment", "Middle");
                largeImageIntent.putExtra("angle", "Front");
                getContext().startActivity(largeImageIntent);
            }
        });

        middle_Side_ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent largeImageIntent = new Intent(getContext(), PhotoLargeImage.class);
                largeImageIntent.putExtra("plan", plan);
                largeImageIntent.putExtra("session", session);
                largeImageIntent.putExtra("selectedSegment", "Middle");
                largeImageIntent.putExtra("angle", "Side");
                getContext().startActivity(largeImageIntent);
            }
        });

        middle_Back_ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent largeImageIntent = new Intent(getContext(), PhotoLargeImage.class);
                largeImageIntent.putExtra("plan", plan);
                largeImageIntent.putExtra("session", session);
                largeImageIntent.putExtra("selectedSegment", "Middle");
                largeImageIntent.putExtra("angle", "Back");
                getContext().startActivity(largeImageIntent);
            }
        });

        end_Front_ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent largeImageIntent = new Intent(getContext(), PhotoLargeImage.class);
                largeImageIntent.putExtra("plan", plan);
                largeImageIntent.putExtra("session", session);
                largeImageIntent.putExtra("selectedSegment", "End");
                largeImageIntent.putExtra("angle", "Front");
                getContext().startActivity(largeImageIntent);
            }
        });

        end_Side_ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent largeImageIntent = new Intent(getContext(), PhotoLargeImage.class);
                largeImageIntent.putExtra("plan", plan);
                largeImageIntent.putExtra("session", session);
                largeImageIntent.putExtra("selectedSegment", "End");
                largeImageIntent.putExtra("angle", "Side");
                getContext().startActivity(largeImageIntent);
            }
        });

        end_Back_ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent largeImageIntent = new Intent(getContext(), PhotoLargeImage.class);
                largeImageIntent.putExtra("plan", plan);
                largeImageIntent.putExtra("session", session);
                largeImageIntent.putExtra("selectedSegment", "End");
                largeImageIntent.putExtra("angle", "Back");
                getContext().startActivity(largeImageIntent);
            }
        });

        return view;
    }

    /**
     * Drops the bitmap references from all twelve views, then asks the runtime for a garbage
     * collection.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        addFrontImageView.setImageBitmap(null);
        addSideImageView.setImageBitmap(null);
        addBackImageView.setImageBitmap(null);
        start_Front_ImageView.setImageBitmap(null);
        start_Side_ImageView.setImageBitmap(null);
        start_Back_ImageView.setImageBitmap(null);
        middle_Front_ImageView.setImageBitmap(null);
        middle_Side_ImageView.setImageBitmap(null);
        middle_Back_ImageView.setImageBitmap(null);
        end_Front_ImageView.setImageBitmap(null);
        end_Side_ImageView.setImageBitmap(null);
        end_Back_ImageView.setImageBitmap(null);
        Runtime.getRuntime().gc();
    }

    /**
     * bringToFront moves each view to the top of its parent's drawing order, so the grid draws
     * above its siblings. The add buttons and add image views are disabled so they take no taps
     * while the grid is shown.
     */
    private void bringViewAllElementsToFront() {
        //Bring ImageViews to the front
        start_Front_ImageView.bringToFront();
        start_Side_ImageView.bringToFront();
        start_Back_ImageView.bringToFront();
        middle_Front_ImageView.bringToFront();
        middle_Side_ImageView.bringToFront();
        middle_Back_ImageView.bringToFront();
        end_Front_ImageView.bringToFront();
        end_Side_ImageView.bringToFront();
        end_Back_ImageView.bringToFront();


        //Show all ImageViews
        start_Front_ImageView.setVisibility(View.VISIBLE);
        start_Side_ImageView.setVisibility(View.VISIBLE);
        start_Back_ImageView.setVisibility(View.VISIBLE);
        middle_Front_ImageView.setVisibility(View.VISIBLE);
        middle_Side_ImageView.setVisibility(View.VISIBLE);
        middle_Back_ImageView.setVisibility(View.VISIBLE);
        end_Front_ImageView.setVisibility(View.VISIBLE);
        end_Side_ImageView.setVisibility(View.VISIBLE);
        end_Back_ImageView.setVisibility(View.VISIBLE);


        addFrontPhotoButton.setEnabled(false);
        addSidePhotoButton.setEnabled(false);
        addBackPhotoButton.setEnabled(false);

        addFrontImageView.setEnabled(false);
        addSideImageView.setEnabled(false);
        addBackImageView.setEnabled(false);


        addFrontImageView.setImageBitmap(null);
        addSideImageView.setImageBitmap(null);
        addBackImageView.setImageBitmap(null);
    }

    /**
     * Restores the add row: buttons follow the stored permission answer, and the grid is hidden,
     * disabled and emptied. INVISIBLE keeps the grid's layout space. The add image views are not
     * re-enabled here; loadAddViewImages, which the listener calls next, enables each one that has
     * a photo.
     */
    private void bringAddPhotoElementsToFront() {
        //Bring ImageViews to the front
        addFrontPhotoButton.bringToFront();
        addSidePhotoButton.bringToFront();
        addBackPhotoButton.bringToFront();
        addFrontImageView.bringToFront();
        addSideImageView.bringToFront();
        addBackImageView.bringToFront();

        front_Label.bringToFront();
        side_Label.bringToFront();
        back_Label.bringToFront();


        addFrontPhotoButton.setEnabled(permissionsGranted);
        addSidePhotoButton.setEnabled(permissionsGranted);
        addBackPhotoButton.setEnabled(permissionsGranted);

        start_Front_ImageView.setVisibility(View.INVISIBLE);
        start_Side_ImageView.setVisibility(View.INVISIBLE);
        start_Back_ImageView.setVisibility(View.INVISIBLE);
        middle_Front_ImageView.setVisibility(View.INVISIBLE);
        middle_Side_ImageView.setVisibility(View.INVISIBLE);
        middle_Back_ImageView.setVisibility(View.INVISIBLE);
        end_Front_ImageView.setVisibility(View.INVISIBLE);
        end_Side_ImageView.setVisibility(View.INVISIBLE);
        end_Back_ImageView.setVisibility(View.INVISIBLE);

        start_Front_ImageView.setEnabled(false);
        start_Side_ImageView.setEnabled(false);
        start_Back_ImageView.setEnabled(false);
        middle_Front_ImageView.setEnabled(false);
        middle_Side_ImageView.setEnabled(false);
        middle_Back_ImageView.setEnabled(false);
        end_Front_ImageView.setEnabled(false);
        end_Side_ImageView.setEnabled(false);
        end_Back_ImageView.setEnabled(false);

        start_Front_ImageView.setImageBitmap(null);
        start_Side_ImageView.setImageBitmap(null);
        start_Back_ImageView.setImageBitmap(null);
        middle_Front_ImageView.setImageBitmap(null);
        middle_Side_ImageView.setImageBitmap(null);
        middle_Back_ImageView.setImageBitmap(null);
        end_Front_ImageView.setImageBitmap(null);
        end_Side_ImageView.setImageBitmap(null);
        end_Back_ImageView.setImageBitmap(null);
    }

    /**
     * Fetches all nine photos, one segment per loop, and enables only the views that received an
     * image. An empty byte array means nothing is stored, so getPhotoForAngle must return an empty
     * array rather than null, or the length check throws.
     */
    private void loadAllImageViewImages(){
        for (int i = 0; i<startImageViewArray.length; i++){
            byte[] photoBytes = mDBHandler.getPhotoForAngle(plan, session, "Start", anglePhotoArray[i]);
            if(photoBytes.length > 0){
                startImageViewArray[i].setImageBitmap(Utils.getImage(photoBytes));
                startImageViewArray[i].setEnabled(true);
            } else {
                startImageViewArray[i].setImageBitmap(null);
                startImageViewArray[i].setEnabled(false);
            }
        }

        for (int i = 0; i<middleImageViewArray.length; i++){
            byte[] photoBytes = mDBHandler.getPhotoForAngle(plan, session, "Middle", anglePhotoArray[i]);
            if(photoBytes.length > 0){
                middleImageViewArray[i].setImageBitmap(Utils.getImage(photoBytes));
                middleImageViewArray[i].setEnabled(true);
            } else {
                middleImageViewArray[i].setImageBitmap(null);
                middleImageViewArray[i].setEnabled(false);
            }
        }

        for (int i = 0; i<endImageViewArray.length; i++){
            byte[] photoBytes = mDBHandler.getPhotoForAngle(plan, session, "End", anglePhotoArray[i]);
            if(photoBytes.length > 0){
                endImageViewArray[i].setImageBitmap(Utils.getImage(photoBytes));
                endImageViewArray[i].setEnabled(true);
            } else {
                endImageViewArray[i].setImageBitmap(null);
                endImageViewArray[i].setEnabled(false);
            }
        }
    }

    /**
     * Loads the three angles of selectedSegment into the add row. A view with no stored photo is
     * cleared and disabled, which also blocks its large-image click.
     */
    private void loadAddViewImages(){
        DBHandler dbHandler = new DBHandler(getContext());
        for (int i = 0; i<addImageViewArray.length; i++){
            byte[] photoBytes = dbHandler.getPhotoForAngle(plan, session, selectedSegment, anglePhotoArray[i]);
            if(photoBytes.length > 0){
                addImageViewArray[i].setImageBitmap(Utils.getImage(photoBytes));
                addImageViewArray[i].setEnabled(true);
            } else {
                addImageViewArray[i].setImageBitmap(null);
                addImageViewArray[i].setEnabled(false);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Any result other than RESULT_OK, such as a cancelled picker or camera, leaves the views
        // and the database unchanged.
        switch (requestCode) {
            case SELECT_PHOTO:
                if (resultCode == RESULT_OK) {
                    try {
                        Bitmap selectedImage;
                        Uri photoUri = intent.getData();
                        // The picked content Uri is turned into a file Uri when MediaStore reports
                        // a file path. When no path is found, the original Uri is kept and opened
                        // through the content resolver.
                        String path = getPathFromURI(photoUri);
                        if (path != null) {
                            photoUri = Uri.fromFile(new File(path));
                        }
                        // equals on views compares identity, so the branch matches the add image
                        // view that the tapped add button stored in selectedImageView.
                        if (selectedImageView.equals(addFrontImageView)) {
                            selectedImage = handleSamplingAndRotationBitmap(getContext(), photoUri);
                            addFrontImageView.setImageBitmap(selectedImage);
                            addFrontImageView.setEnabled(true);
                            // What is stored is the downsampled, rotated bitmap converted by
                            // Utils.getBytes, not the original file, so later loads show the same
                            // image that is on screen now.
                            mDBHandler.savePhoto(plan, session, selectedSegment, "Front", Utils.getBytes(selectedImage));

                        } else if (selectedImageView.equals(addSideImageView)) {
                            selectedImage = handleSamplingAndRotationBitmap(getContext(), photoUri);
                            addSideImageView.setImageBitmap(selectedImage);
                            addSideImageView.setEnabled(true);
                            mDBHandler.savePhoto(plan, session, selectedSegment, "Side", Utils.getBytes(selectedImage));

                        } else if (selectedImageView.equals(addBackImageView)) {
                            selectedImage = handleSamplingAndRotationBitmap(getContext(), photoUri);
                            addBackImageView.setImageBitmap(selectedImage);
                            addBackImageView.setEnabled(true);
                            mDBHandler.savePhoto(plan, session, selectedSegment, "Back", Utils.getBytes(selectedImage));
                        }
                    } catch (Exception e) {
                    }
                }
                break;
            case CAPTURE_PHOTO:
                if(resultCode == RESULT_OK) {
                    onCaptureImageResult(intent);
                }
                break;
        }
    }


    /**
     * The camera was given EXTRA_OUTPUT, so the full image is in the file at mCurrentPhotoPath.
     * The image is read from that file; the passed intent is not used.
     */
    private void onCaptureImageResult(Intent intent) {
        try {
            Bitmap bitmap = handleSamplingAndRotationBitmap(getContext(), Uri.fromFile(new File(mCurrentPhotoPath)));

            // Only a decoded bitmap is shown and saved; the angle is chosen the same way as for a
            // gallery pick.
            if(bitmap != null) {
                if (selectedImageView.equals(addFrontImageView)) {
                    addFrontImageView.setImageBitmap(bitmap);
                    addFrontImageView.setEnabled(true);
                    mDBHandler.savePhoto(plan, session, selectedSegment, "Front", Utils.getBytes(bitmap));

                } else if (selectedImageView.equals(addSideImageView)) {
                    addSideImageView.setImageBitmap(bitmap);
                    addSideImageView.setEnabled(true);
                    mDBHandler.savePhoto(plan, session, selectedSegment, "Side", Utils.getBytes(bitmap));

                } else if (selectedImageView.equals(addBackImageView)) {
                    addBackImageView.setImageBitmap(bitmap);
                    addBackImageView.setEnabled(true);
                    mDBHandler.savePhoto(plan, session, selectedSegment, "Back", Utils.getBytes(bitmap));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes in two passes. The first pass reads only the dimensions into options.outWidth and
     * outHeight. The second pass decodes pixels with the sample size computed from them. The
     * stream is reopened because the first decode consumes it. The result is then rotated upright
     * according to its EXIF orientation.
     */
    public static Bitmap handleSamplingAndRotationBitmap(Context context, Uri selectedImage)
            throws IOException {
        // Target bounds for calculateInSampleSize; the decoded image can still exceed them, but it
        // is held to about twice 1024 by 1024 pixels in total.
        int MAX_HEIGHT = 1024;
        int MAX_WIDTH = 1024;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream imageStream = context.getContentResolver().openInputStream(selectedImage);
        BitmapFactory.decodeStream(imageStream, null, options);
        imageStream.close();

        options.inSampleSize = calculateInSampleSize(options, MAX_WIDTH, MAX_HEIGHT);

        options.inJustDecodeBounds = false;
        imageStream = context.getContentResolver().openInputStream(selectedImage);
        Bitmap img = BitmapFactory.decodeStream(imageStream, null, options);
        imageStream.close();

        img = rotateImageIfRequired(context, img, selectedImage);
        return img;
    }

    /**
     * Returns 1 when the image already fits within both limits. Otherwise it starts from the
     * smaller rounded ratio, then raises the divisor until the sampled pixel count is at most
     * twice the requested area.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            inSampleSize = Math.min(heightRatio, widthRatio);
            // For a 4000 by 3000 image the ratios are round(3.91) = 4 and round(2.93) = 3, so the
            // start value is 3. 12,000,000 / 9 = 1,333,333 is under the cap of 2,097,152, so 3 is
            // returned.
            final float totalPixels = width * height;
            final float totalReqPixelsCap = reqWidth * reqHeight * 2;

            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }

        }
        return inSampleSize;
    }

    /**
     * Reads the EXIF orientation and rotates only for the 90, 180 and 270 values; any other value,
     * including a missing tag, returns the bitmap unchanged.
     */
    private static Bitmap rotateImageIfRequired(Context context, Bitmap bitmap, Uri image) throws IOException {

        ExifInterface ei;
        InputStream is = context.getContentResolver().openInputStream(image);
        // The InputStream constructor of ExifInterface exists only from API 24, which is above M.
        // Older versions read the file at image.getPath(), which expects a Uri whose path is a
        // file on disk, like the file Uris built in onActivityResult and onCaptureImageResult.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M)
            ei = new ExifInterface(is);
        else
            ei = new ExifInterface(image.getPath());

        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        is.close();

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return rotateImage(bitmap, 90);

            case ExifInterface.ORIENTATION_ROTATE_180:
                return rotateImage(bitmap, 180);

            case ExifInterface.ORIENTATION_ROTATE_270:
                return rotateImage(bitmap, 270);

            default:
                return bitmap;
        }
    }


    /**
     * Builds a rotated copy with filtering on, then recycles the source, so callers must use only
     * the returned bitmap afterwards.
     */
    private static Bitmap rotateImage(Bitmap img, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotatedImg = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
        img.recycle();
        return rotatedImg;
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The timestamp pattern yyyyMMdd_HHmmss forms the prefix. createTempFile adds a generated
        // part between the prefix and ".jpg", so two captures in the same second still get
        // separate files in the app's external Pictures directory.
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Saved in a field because the camera result intent carries no path; onCaptureImageResult
        // reads this value when the camera returns.
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Starts the camera only when some activity can handle the capture intent and the target file
     * was created; otherwise nothing happens.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getContext().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException e) {
                // Error occurred while creating the File
                getContext();
            }

            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority string must match the FileProvider declared for the app; the
                // content Uri it returns lets the camera app write into a file it could not reach
                // by path.
                Uri photoURI = FileProvider.getUriForFile(getContext(),
                        "com.pelsavio.MealReplacer.fileprovider",
                        photoFile);
                // With EXTRA_OUTPUT set, the camera writes the full image to photoURI, and
                // CAPTURE_PHOTO routes the result to onCaptureImageResult.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, CAPTURE_PHOTO);
            }
        }
    }



    /**
     * Looks up the MediaStore DATA column for contentUri. It returns null when the query yields no
     * cursor, no row or no such column.
     */
    public String getPathFromURI(Uri contentUri) {
        String res = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContext().getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor == null) {
            return null;
        }
        int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        // Only the first row is read; a missing DATA column gives a negative index and leaves res
        // null.
        if (column_index >= 0 && cursor.moveToFirst()) {
            res = cursor.getString(column_index);
        }
        // The cursor is closed on both the found and not-found paths before returning.
        cursor.close();
        return res;
    }

    @Override
    public void onClick(View v) {

    }

}
