/*
 * Exercises the post form's photo choices and a post's menu on the wall of event 1, component 7,
 * with a new backend and WallActivity for each test. The photo tests run postForm, then choose,
 * which taps a sheet row and builds the picker from the intent the wall started. Next comes
 * answerThenCrop, which feeds the gallery or camera result and then the crop result back to the
 * picker. Last, upload polls the backend until upload 1 is no longer pending. The menu test lays
 * out the post list, opens the menu of the post with a known caption, taps the report row and
 * reads the report from the backend.
 */
package com.zalviren.carbon.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drarerex.imagepicker.TempActivity;
import com.yalantis.ucrop.UCropActivity;
import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.view.home.pages.events.wall.WallActivity;
import com.zalviren.carbon.view.home.pages.events.wall.create.PostCreateToolbarFragment;
import com.zalviren.carbon.wall.SignedInAttendee;

import backend.BackendServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The frame's bottom sheets and image picker as the wall (component 7 of event 1) joins them:
 * the post form's photo sheet, the picker's TempActivity, the gallery or the camera (through the
 * app's FileProvider), the uCrop stand-in and the picked image handed to the post's upload; and a
 * post's menu sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameScreensTest {

    private BackendServer backend;
    private WallActivity wall;

    @Before
    public void openWall() throws IOException, InterruptedException {
        backend = AppTestSupport.startBackend();
        shadowOf(CarbonApp.getInstance()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES);
        // Entered before the activity is built, because Robolectric's setup() runs the wall's
        // create, start and resume at once.
        SignedInAttendee.enter("uid-alice", 1);
        Intent intent = new WallActivity.Builder().withComponentId(7).withEventId(1)
                .withTimezone(EventHelper.getTimezoneOfEventById(1))
                .buildStarterIntent(CarbonApp.getInstance());
        wall = Robolectric.buildActivity(WallActivity.class, intent).setup().get();
        // Lets the wall load its posts before a test reads them.
        AppTestSupport.settle(2000);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * The form is looked for among the child fragments of the fragment in R.id.H2, not in the
     * activity's own manager, and the first PostCreateToolbarFragment found is returned.
     */
    private PostCreateToolbarFragment postForm() throws InterruptedException {
        wall.findViewById(R.id.M7).performClick();
        AppTestSupport.settle(500);
        Fragment toolbar = wall.getSupportFragmentManager().findFragmentById(R.id.H2);
        for (Fragment child : toolbar.getChildFragmentManager().getFragments()) {
            if (child instanceof PostCreateToolbarFragment) {
                return (PostCreateToolbarFragment) child;
            }
        }
        throw new AssertionError("the post form did not open");
    }

    /** Taps the row of that label on the bottom sheet just shown. */
    private void tapSheetRow(int label) throws InterruptedException {
        AppTestSupport.settle(500);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue("no bottom sheet is shown", sheet != null && sheet.isShowing());
        // Each child of this container is one row; rows without a label view are passed over.
        ViewGroup rows = sheet.findViewById(com.drarerex.frame.R.id.k);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView row = rows.getChildAt(i).findViewById(com.drarerex.frame.R.id.r);
            // String.contentEquals compares against the row's CharSequence text whatever its
            // class, where equals would fail on any text that is not a String.
            if (row != null && wall.getString(label).contentEquals(row.getText())) {
                row.performClick();
                AppTestSupport.settle(1000);
                return;
            }
        }
        throw new AssertionError("the sheet has no row " + wall.getString(label));
    }

    /** Taps the post form's photo, then the sheet's row of that label; gives the picker the app started. */
    private TempActivity choose(int label) throws InterruptedException {
        postForm().requireView().findViewById(R.id.N3).performClick();
        tapSheetRow(label);
        // getNextStartedActivity removes the intent from Robolectric's queue, so only what this
        // tap started is checked.
        Intent started = shadowOf(wall).getNextStartedActivity();
        assertNotNull("the picker did not start", started);
        assertEquals(TempActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(TempActivity.class, started).setup().get();
    }

    /** Answers what the picker asked for, then runs its crop on the uCrop stand-in. */
    private static void answerThenCrop(TempActivity picker, Intent asked, Intent answer) throws InterruptedException {
        // Delivers the first answer as if the gallery or camera had returned. The picker then
        // starts the crop for a result, which is taken from the queue and built.
        shadowOf(picker).receiveResult(asked, Activity.RESULT_OK, answer);
        ShadowActivity.IntentForResult crop = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        // The crop activity's own result code and intent are handed back to the picker, after
        // which the picker is expected to finish.
        shadowOf(picker).receiveResult(crop.intent, shadowOf(cropper).getResultCode(),
                shadowOf(cropper).getResultIntent());
    }

    /** The post's upload once its file has reached the upload host. */
    private Map<String, Object> upload(long id) throws InterruptedException {
        // Up to 50 polls; a record still marked pending does not count, so only a finished upload
        // is returned.
        for (int i = 0; i < 50; i++) {
            Map<String, Object> upload = backend.record("uploads", id);
            if (upload != null && !"pending".equals(upload.get("status"))) {
                return upload;
            }
            AppTestSupport.settle(200);
        }
        throw new AssertionError("no upload " + id + " reached the upload host");
    }

    /**
     * Builds a 64 by 48 image, all 3072 pixels orange, and encodes it as PNG in memory with
     * javax.imageio.
     */
    private static byte[] png() throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, Color.ORANGE.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void assertUploadedForThePost(Map<String, Object> upload) {
        assertEquals("safe", upload.get("status"));
        assertEquals("component", upload.get("relation_type"));
        assertEquals("7", upload.get("relation_id"));
        assertEquals("post", upload.get("group_type"));
        // The crop goes to a file of its own: "crop_" before the picker's name when both fall in the same second.
        assertTrue(String.valueOf(upload.get("file_name")),
                String.valueOf(upload.get("file_name")).matches("(crop_)?IMG_\\d{8}_\\d{6}\\.jpg"));
    }

    @Test
    public void aGalleryImageIsCroppedAndUploadedForThePost() throws IOException, InterruptedException {
        // The gallery answer will point at this file through a file URI.
        File picked = new File(wall.getFilesDir(), "picked.png");
        Files.write(picked.toPath(), png());

        TempActivity picker = choose(R.string.t2);
        Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        assertEquals("image/*", gallery.getType());
        // A gallery answer carries the picked image as the intent's data.
        answerThenCrop(picker, gallery, new Intent().setData(Uri.fromFile(picked)));

        assertTrue(picker.isFinishing());
        assertUploadedForThePost(upload(1));
    }

    @Test
    public void aCameraPhotoComesBackThroughTheFileProvider() throws IOException, InterruptedException {
        TempActivity picker = choose(R.string.S5);
        Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The picker supplies its own output URI under the app's FileProvider authority.
        assertEquals("com.zalviren.carbon.file_provider", output.getAuthority());
        // The camera app writes its photo where the picker's FileProvider URI points.
        try (OutputStream out = picker.getContentResolver().openOutputStream(output)) {
            out.write(png());
        }
        // The camera answer has no intent; the photo is found through the output URI the picker
        // chose.
        answerThenCrop(picker, camera, null);

        assertTrue(picker.isFinishing());
        assertUploadedForThePost(upload(1));
    }

    /** Another attendee's post offers a report on its menu sheet, which reaches the backend. */
    @Test
    public void aPostsMenuSheetReportsAnotherAttendeesPost() throws InterruptedException {
        RecyclerView posts = wall.findViewById(R.id.H7);
        // Measured at 1080 by 4000 pixels so that enough rows are bound and laid out for the
        // captioned post to be among the list's children.
        posts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        posts.layout(0, 0, 1080, 4000);
        // The menu of every row with that caption is opened; the loop does not stop at the first
        // match.
        for (int i = 0; i < posts.getChildCount(); i++) {
            View row = posts.getChildAt(i);
            if ("Great keynote this morning!".contentEquals(((TextView) row.findViewById(R.id.text_caption)).getText())) {
                row.findViewById(R.id.btn_more_options).performClick();
            }
        }
        tapSheetRow(R.string.report_post);

        // Read as record 1, so this must be the first report the test's backend stores.
        Map<String, Object> report = backend.record("reports", 1);
        assertNotNull("the report did not reach the backend", report);
        assertEquals(1L, ((Number) report.get("post_id")).longValue());
        assertEquals(1L, ((Number) report.get("attendee_id")).longValue());
    }
}
