/*
 * Tests the Photos screen inside MainActivity, with Robolectric shadows providing what lies
 * outside the app: granted permissions, a camera activity registered with the package manager, and
 * a content provider under the "media" authority. Each flow taps an add button, picks a
 * MaterialDialog item and takes the started intent from the ShadowActivity. It then writes the
 * file a gallery or camera would and hands a result back. The screen must then show a bitmap of
 * the expected size in the matching ImageView. The helpers judge a slot by its enabled state and
 * its bitmap's size, which is how a filled slot differs from an empty one.
 */
package com.pelsavio.MealReplacer.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pelsavio.MealReplacer.MainActivity;
import com.pelsavio.MealReplacer.OverviewDriver;
import com.pelsavio.MealReplacer.PhotoLargeImage;
import com.pelsavio.MealReplacer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The Photos screen in MainActivity: photos from the gallery and the camera are saved per segment
 * and angle, come back, show in View All and open large; without the permissions nothing is added.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotosFragmentTest {
    /**
     * Its cache directory holds the image files given to the screen, and its shadow carries the
     * granted permissions and package entries.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void galleryAndCameraPhotosAreSavedShownInViewAllAndOpenLarge() throws Exception {
        // Both permissions are granted before the screen opens, so the add buttons start enabled.
        // The third test grants none.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers an activity answering ACTION_IMAGE_CAPTURE before the screen opens, so the
        // capture intent has a handler in this runtime.
        installCameraApp();
        // Registers GalleryProvider under the "media" authority, which the content URI returned
        // from the pick names.
        Robolectric.setupContentProvider(GalleryProvider.class, "media");
        MainActivity activity = new OverviewDriver().main.get();
        ShadowActivity shadow = shadowOf(activity);
        View screen = openPhotos(activity);
        assertTrue(screen.findViewById(R.id.add_Front_Photo_Button).isEnabled());

        // Start / Front from the gallery: a red 300x200 PNG, kept at its size.
        writePng(new File(app.getCacheDir(), "picked.png"), Color.RED, 300, 200);
        chooseItem(screen, R.id.add_Front_Photo_Button, "Gallery");
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        shadow.receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        ShadowLooper.idleMainLooper();
        assertPhoto(screen, R.id.add_Front_ImageView, 300, 200);

        // End / Back from the camera: a 2400x1200 JPEG tagged "rotate 90" comes back halved and upright.
        ((SegmentedButtonGroup) screen.findViewById(R.id.photos_segmentedButtonGroup)).getChildAt(2).performClick();
        // Position 2 was clicked just above, so this is the End segment. "Camera" must start
        // ACTION_IMAGE_CAPTURE with an EXTRA_OUTPUT URI from the app's FileProvider authority.
        chooseItem(screen, R.id.add_Back_Photo_Button, "Camera");
        Intent capture = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.pelsavio.MealReplacer.fileprovider", output.getAuthority());
        // mCurrentPhotoPath is the fragment's file for the pending shot. The output URI's last
        // segment must name that same file, so what the camera writes is what the screen reads
        // back.
        String photoPath = ((PhotosFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container)).mCurrentPhotoPath;
        assertEquals(new File(photoPath).getName(), output.getLastPathSegment());
        // The file is written after the intent starts and before the result arrives, as a camera
        // app does. The result carries no data Intent, so the screen has only its own path to go
        // on.
        takePicture(new File(photoPath));
        shadow.receiveResult(capture, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        // 2400x1200 halved is 1200x600, and the rotate-90 tag turns that into 600x1200. The one
        // check covers both the scaling and the rotation.
        assertPhoto(screen, R.id.add_Back_ImageView, 600, 1200);
        // In the End segment the front slot holds nothing, and an empty slot is disabled, not only
        // blank.
        assertFalse(screen.findViewById(R.id.add_Front_ImageView).isEnabled());

        // Leave and reopen: both are there again, in their segments and in View All.
        OverviewDriver.navigate(activity, R.id.nav_overview);
        // The reopened screen is on Start, so the front photo must load from storage without a
        // segment click.
        screen = openPhotos(activity);
        assertPhoto(screen, R.id.add_Front_ImageView, 300, 200);
        SegmentedButtonGroup segments = screen.findViewById(R.id.photos_segmentedButtonGroup);
        segments.getChildAt(2).performClick();
        assertPhoto(screen, R.id.add_Back_ImageView, 600, 1200);
        // Position 3 is View All, which shows all nine segment-and-angle slots and disables the
        // add buttons.
        segments.getChildAt(3).performClick();
        assertFalse(screen.findViewById(R.id.add_Front_Photo_Button).isEnabled());
        // The seven slots nothing was saved for: each stays VISIBLE but disabled and has no
        // drawable.
        int[] empty = {R.id.start_Side_ImageView, R.id.start_Back_ImageView, R.id.middle_Front_ImageView,
                R.id.middle_Side_ImageView, R.id.middle_Back_ImageView, R.id.end_Front_ImageView, R.id.end_Side_ImageView};
        for (int id : empty) {
            ImageView slot = screen.findViewById(id);
            assertEquals(View.VISIBLE, slot.getVisibility());
            assertFalse(slot.isEnabled());
            assertNull(bitmapOf(slot));
        }
        assertPhoto(screen, R.id.start_Front_ImageView, 300, 200);
        assertPhoto(screen, R.id.end_Back_ImageView, 600, 1200);

        // Tapping the Start / Front photo opens it large.
        screen.findViewById(R.id.start_Front_ImageView).performClick();
        // Tapping a filled View All slot starts PhotoLargeImage. Building it from that intent
        // checks it gets the red 300x200 photo, sampled at the centre pixel (150, 100).
        Intent large = shadow.getNextStartedActivity();
        assertEquals(PhotoLargeImage.class.getName(), large.getComponent().getClassName());
        PhotoLargeImage largeActivity = Robolectric.buildActivity(PhotoLargeImage.class, large).setup().get();
        Bitmap shown = bitmapOf(largeActivity.findViewById(R.id.largeImageView));
        assertEquals(300, shown.getWidth());
        assertEquals(Color.RED, shown.getPixel(150, 100));
    }

    @Test
    public void aPickedImageWithoutAMediaStorePathIsStillSaved() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = new OverviewDriver().main.get();
        View screen = openPhotos(activity);
        // A file URI, as some pickers give: no provider answers the DATA query (no cursor).
        File shared = new File(app.getCacheDir(), "shared.png");
        // Green 120x80, a size used nowhere else, so an image left from another test could not
        // pass.
        writePng(shared, Color.GREEN, 120, 80);
        chooseItem(screen, R.id.add_Side_Photo_Button, "Gallery");
        ShadowActivity shadow = shadowOf(activity);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(shared)));
        ShadowLooper.idleMainLooper();
        assertPhoto(screen, R.id.add_Side_ImageView, 120, 80);
    }

    @Test
    public void withoutPermissionsTheAddButtonsAreDisabled() {
        // No permissions are granted, so opening the screen leaves a request for two of them. The
        // test answers it with two denials.
        MainActivity activity = new OverviewDriver().main.get();
        View screen = openPhotos(activity);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(2, request.requestedPermissions.length);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        int[] buttons = {R.id.add_Front_Photo_Button, R.id.add_Side_Photo_Button, R.id.add_Back_Photo_Button};
        for (int id : buttons) {
            assertFalse(screen.findViewById(id).isEnabled());
        }
        // Going to another segment and back from View All keeps them disabled.
        SegmentedButtonGroup segments = screen.findViewById(R.id.photos_segmentedButtonGroup);
        // View All (3) and then Middle (1) run the segment switch twice, and neither may enable
        // the buttons again.
        segments.getChildAt(3).performClick();
        segments.getChildAt(1).performClick();
        for (int id : buttons) {
            assertFalse(screen.findViewById(id).isEnabled());
        }
    }

    /**
     * Returns the fragment container, so lookups search the whole Photos screen that fills it.
     */
    private View openPhotos(MainActivity activity) {
        OverviewDriver.navigate(activity, R.id.nav_photos);
        return activity.findViewById(R.id.fragment_container);
    }

    /** Taps an add button and the dialog's item with the given text. */
    private void chooseItem(View screen, int buttonId, String item) {
        screen.findViewById(buttonId).performClick();
        ShadowLooper.idleMainLooper();
        // The add button's dialog is the latest shown. Row i of its RecyclerView is item i only
        // while every row from the first is laid out, which a short item list allows.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        int index = dialog.getItems().indexOf(item);
        assertTrue(index >= 0);
        dialog.getRecyclerView().getChildAt(index).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Both width and height are compared, so a photo turned the wrong way fails even when its area
     * matches.
     */
    private static void assertPhoto(View screen, int imageViewId, int width, int height) {
        ImageView view = screen.findViewById(imageViewId);
        assertTrue(view.isEnabled());
        Bitmap bitmap = bitmapOf(view);
        assertNotNull(bitmap);
        assertEquals(width, bitmap.getWidth());
        assertEquals(height, bitmap.getHeight());
    }

    private static Bitmap bitmapOf(ImageView view) {
        // Null for an empty slot; otherwise the drawable must be a BitmapDrawable, or the cast
        // throws.
        return view.getDrawable() == null ? null : ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static void writePng(File file, int color, int width, int height) throws Exception {
        // A solid-colour image, so any pixel sampled later has exactly that colour; PNG is
        // lossless, so the quality argument has no effect.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** As the camera app does: writes a JPEG with an EXIF orientation into the file behind EXTRA_OUTPUT. */
    private static void takePicture(File shot) throws Exception {
        // 2400 wide by 1200 high. The EXIF tag added below tells readers to turn it 90 degrees.
        Bitmap bitmap = Bitmap.createBitmap(2400, 1200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // ExifInterface needs the finished JPEG on disk, and saveAttributes rewrites the file in
        // place with the orientation tag.
        ExifInterface exif = new ExifInterface(shot.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
    }

    /** A camera app on the phone that answers ACTION_IMAGE_CAPTURE. */
    private void installCameraApp() {
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        // Implicit activity intents only match filters that carry CATEGORY_DEFAULT, so without it
        // the capture intent would find no handler.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, filter);
    }

    /** The phone's media store as the gallery answers: the picked item's DATA column names its file. */
    public static class GalleryProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Any URI and projection gets one row whose DATA is picked.png's absolute path in the
         * cache directory. The test writes that file before the pick.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{new File(getContext().getCacheDir(), "picked.png").getAbsolutePath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        /**
         * Writes change nothing, and insert returns no URI.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
