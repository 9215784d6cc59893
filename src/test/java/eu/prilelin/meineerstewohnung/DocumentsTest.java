/*
 * Tests the detail screen's row of document images: taking a camera photo through the
 * FileProvider, copying a gallery pick, loading stored paths in the background, and removing an
 * image through ImageActivity. Each test starts with a checklist that holds only "Bett". picture()
 * and writePicture() put a real image on disk so that decoding succeeds, and row() waits for the
 * background loader before counting thumbnails. Results from other apps are fed back with
 * receiveResult, because no camera, gallery or second activity really runs.
 */
package eu.prilelin.meineerstewohnung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocumentsTest {

    /**
     * The test keeps the entry itself so it can read and set its document paths directly.
     */
    ChecklistObject bed;

    @Before
    public void checklistWithBed() {
        SaveAndRestore.checklist = new Checklist();
        bed = SaveAndRestore.checklist.generateObject("Bett", "Möbel");
        // Bed is the only entry, so openBed and the restarted screen both find it by the name
        // "Bett".
        SaveAndRestore.checklist.checklist.add(bed);
    }

    static byte[] picture() {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The quality value is ignored for PNG, which is always lossless; the result is a small,
        // valid 40 by 30 red image.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return bytes.toByteArray();
    }

    static String writePicture(File file) throws Exception {
        // The folder may not exist yet, for example the Pictures folder or the folder the app
        // chose for a capture.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(picture());
        }
        return file.getAbsolutePath();
    }

    Activity openBed() {
        Intent intent = new Intent().putExtra(DetailChecklistObjectActivity.OBJECT_NAME, "Bett");
        return Robolectric.buildActivity(DetailChecklistObjectActivity.class, intent).setup().get();
    }

    /** Waits for ImageLoader's background work and its result on the main thread. */
    static LinearLayout row(Activity detail) throws InterruptedException {
        View loading = detail.findViewById(R.id.loadingDocumentsTextView);
        // At most 500 rounds of 10 ms, about 5 seconds. Each round gives the loader thread time,
        // then runs its result that was posted to the main thread, until the loading text is
        // hidden.
        for (int i = 0; i < 500 && loading.getVisibility() != View.GONE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If loading has not ended by then, the test fails here rather than counting a row that is
        // only half filled.
        assertEquals(View.GONE, loading.getVisibility());
        return detail.findViewById(R.id.documentImages);
    }

    @Test
    public void photoGoesThroughFileProviderIntoRow() throws Exception {
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "camera.app";
        cameraApp.activityInfo.name = "camera.app.Capture";
        // Registers an app for the capture intent so that the intent resolves to an activity.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
        Intent intent = new Intent().putExtra(DetailChecklistObjectActivity.OBJECT_NAME, "Bett");
        ActivityController<DetailChecklistObjectActivity> controller = Robolectric.buildActivity(DetailChecklistObjectActivity.class, intent).setup();
        Activity detail = controller.get();
        // The shared static caller is pointed at this screen; the simulated restart below clears
        // it together with the other statics.
        SaveAndRestore.callerActivity = detail;
        // Waits for the first, empty load to finish so the child counts below do not race the
        // loader.
        row(detail);
        detail.findViewById(R.id.captureImageButton).performClick();
        ShadowActivity.IntentForResult cancelled = shadowOf(detail).getNextStartedActivityForResult();
        // Starting a capture already adds a file path to the entry.
        File unused = new File(bed.getDocuments().get(0));
        // A cancelled result must take that path out of the documents again and leave no file
        // behind.
        shadowOf(detail).receiveResult(cancelled.intent, Activity.RESULT_CANCELED, null);
        assertTrue(bed.getDocuments().isEmpty());
        assertFalse(unused.exists());
        detail.findViewById(R.id.captureImageButton).performClick();

        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        // The camera gets a content URI from the app's FileProvider instead of a file path.
        Uri output = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertEquals("eu.prilelin.meineerstewohnung.fileprovider", output.getAuthority());
        assertEquals(1, bed.getDocuments().size());
        // Stands in for the camera app by writing the picture to the path that was reserved for
        // it.
        writePicture(new File(bed.getDocuments().get(0)));

        shadowOf(detail).receiveResult(started.intent, Activity.RESULT_OK, null);
        LinearLayout images = detail.findViewById(R.id.documentImages);
        assertEquals(1, images.getChildCount());
        // The thumbnail's tag is the same content URI that was handed to the camera.
        assertEquals(output.toString(), images.getChildAt(0).getTag());

        // The process is killed while the camera app is in front; the result reaches a new one.
        detail.findViewById(R.id.captureImageButton).performClick();
        // A second capture is written to the second reserved path before the screen stops.
        writePicture(new File(bed.getDocuments().get(1)));
        controller.pause().stop();
        SaveAndRestore.checklist = null;
        SaveAndRestore.callerActivity = null;
        // Every static is cleared, as in a new process. The entry and both its paths must come
        // back from what was saved while the screen paused and stopped.
        Camera.imageUri = null;
        DetailChecklistObjectActivity restarted = Robolectric.buildActivity(DetailChecklistObjectActivity.class, intent).setup().get();
        // The result arrives with no data and no remembered URI, yet both images must show and no
        // error toast may appear.
        restarted.onActivityResult(Camera.REQUEST_TAKE_PHOTO, Activity.RESULT_OK, null);
        assertEquals(2, row(restarted).getChildCount());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void galleryPictureShowsAndIsCopiedAsJpeg() throws Exception {
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Serves a PNG for a made-up media URI so the gallery pick can be read.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(picture()));
        Activity detail = openBed();
        row(detail);
        detail.findViewById(R.id.loadGalleryImageButton).performClick();

        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, started.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, started.intent.getData());
        // A successful result with no data must show the error toast and add nothing.
        shadowOf(detail).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals("Es ist ein Fehler aufgetreten.", ShadowToast.getTextOfLatestToast());
        shadowOf(detail).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(picked));

        LinearLayout images = detail.findViewById(R.id.documentImages);
        assertEquals(1, images.getChildCount());
        // The thumbnail is tagged with the picked URI, while the entry stores the path of the
        // copy.
        assertEquals(picked.toString(), images.getChildAt(0).getTag());
        byte[] copy = java.nio.file.Files.readAllBytes(new File(bed.getDocuments().get(0)).toPath());
        assertTrue(bed.getDocuments().get(0).endsWith(".jpg"));
        // FF D8 is the JPEG start-of-image marker, so the PNG was re-encoded as JPEG and not
        // copied byte for byte.
        assertEquals((byte) 0xFF, copy[0]);
        assertEquals((byte) 0xD8, copy[1]);
    }

    @Test
    public void reopenedItemLoadsReadableDocumentsInBackground() throws Exception {
        // Real files in the app's external Pictures folder, so both paths can be decoded.
        File folder = org.robolectric.RuntimeEnvironment.getApplication().getExternalFilesDir("Pictures");
        List<String> documents = new ArrayList<>();
        documents.add(writePicture(new File(folder, "a.png")));
        documents.add(writePicture(new File(folder, "b.png")));
        bed.setDocuments(documents);

        LinearLayout images = row(openBed());
        assertEquals(2, images.getChildCount());
        assertEquals("file://" + documents.get(1), images.getChildAt(1).getTag());
    }

    @Test
    public void imageActivityRemovesDocumentAndRowReloads() throws Exception {
        File folder = org.robolectric.RuntimeEnvironment.getApplication().getExternalFilesDir("Pictures");
        List<String> documents = new ArrayList<>();
        documents.add(writePicture(new File(folder, "a.png")));
        bed.setDocuments(documents);
        Activity detail = openBed();
        // Tapping a thumbnail starts ImageActivity for a result.
        row(detail).getChildAt(0).performClick();

        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(ImageActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("file://" + documents.get(0), started.intent.getStringExtra("pathFile"));
        ImageActivity image = Robolectric.buildActivity(ImageActivity.class, started.intent).setup().get();
        // A drawable that is not null means the image at that URI was decoded.
        assertTrue(((ImageView) image.findViewById(R.id.image_view)).getDrawable() != null);

        assertTrue(shadowOf(image).clickMenuItem(R.id.action_remove_image));
        assertTrue(bed.getDocuments().isEmpty());
        assertTrue(image.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(image).getResultCode());
        // The result is handed back by hand; the detail screen reloads its row, which is now
        // empty.
        shadowOf(detail).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals(0, row(detail).getChildCount());
    }
}
