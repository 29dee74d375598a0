/*
 * Two Robolectric tests of photo uploads, each with a fresh backend. Each test opens a screen and
 * follows its photo action to the image picker, and pickPhoto answers the picker's gallery and
 * crop steps with a small JPEG made by galleryPhoto. The test then checks the backend's upload
 * record and saves the post or the profile. It expects picture_url to be the backend base URL plus
 * upload/files/1. toolbar finds the Toolbar whose menu actions the tests invoke.
 */
package com.zalviren.carbon.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.R;
import com.zalviren.carbon.connections.HomeScreen;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.landing.InsideEvent;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.events.wall.WallActivity;
import com.zalviren.carbon.view.home.pages.me.MeToolbarFragment;
import com.zalviren.carbon.view.welcome.info.UserInfoFragment;
import com.zalviren.carbon.view.home.pages.events.wall.create.PostCreateToolbarFragment;
import com.zalviren.carbon.wall.SignedInAttendee;
import com.drarerex.imagepicker.TempActivity;
import com.yalantis.ucrop.UCropActivity;

import backend.BackendServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A photo picked for a wall post or for the profile goes through the upload host (storage
 * token, create, PUT, result polling) and the post or profile carries the uploaded file's public path.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoUploadTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = AppTestSupport.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** A small JPEG in the app's cache, as a gallery would hand it over. */
    static Uri galleryPhoto() throws IOException {
        // The file goes into the app's cache directory, so a file Uri can point to it.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery-photo.jpg");
        // An 8 × 8 image with one pixel set, so the JPEG is small but not blank.
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        image.setRGB(2, 2, 0x3366cc);
        ImageIO.write(image, "jpg", file);
        return Uri.fromFile(file);
    }

    /** Answers the image picker the app opened: the gallery returns the photo, the crop screen keeps it. */
    static void pickPhoto(Uri photo) throws InterruptedException {
        // Camera and media-read permissions are granted first, so the picker's permission checks
        // pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES);
        // Waits up to 5000 ms for the app to start the picker, which must be TempActivity.
        Intent picker = AppTestSupport.nextStartedActivity(5000);
        assertNotNull("no image picker opened", picker);
        assertEquals(TempActivity.class.getName(), picker.getComponent().getClassName());
        TempActivity temp = Robolectric.buildActivity(TempActivity.class, picker).setup().get();
        Intent gallery = shadowOf(temp).getNextStartedActivityForResult().intent;
        // The gallery request the picker started is answered with RESULT_OK and the photo as its
        // data; after this the picker is expected to start the crop screen.
        shadowOf(temp).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(photo));
        Intent crop = shadowOf(temp).getNextStartedActivityForResult().intent;
        // UCropActivity is set up from the crop intent, and its own result code and intent are
        // passed back to the picker unchanged.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        shadowOf(temp).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    /**
     * Searches the view tree depth-first and returns the first Toolbar found, or null if there is
     * none.
     */
    private static Toolbar toolbar(View view) {
        if (view instanceof Toolbar) {
            return (Toolbar) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Toolbar found = toolbar(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void wallPhotoIsUploadedAndItsPublicPathPosted() throws InterruptedException, IOException {
        SignedInAttendee.enter("uid-alice", 1L);
        // Component 7 of event 1, with the event's stored timezone, addresses the wall the post
        // goes to.
        Intent intent = new WallActivity.Builder().withComponentId(7L).withEventId(1L)
                .withTimezone(EventHelper.getTimezoneOfEventById(1L))
                .buildStarterIntent(CarbonApp.getInstance());
        WallActivity wall = Robolectric.buildActivity(WallActivity.class, intent).setup().get();
        AppTestSupport.settle(2000);
        wall.findViewById(R.id.M7).performClick();
        AppTestSupport.settle(500);
        PostCreateToolbarFragment create = InsideEvent.find(wall.getSupportFragmentManager(), PostCreateToolbarFragment.class);
        assertNotNull("the post form did not open", create);

        create.requireView().findViewById(R.id.N3).performClick();
        // The latest dialog is the sheet the previous click opened; its row is chosen by the text
        // of a string resource.
        Dialog sheet = ShadowDialog.getLatestDialog();
        InsideEvent.click(sheet.getWindow().getDecorView(), wall.getString(R.string.t2));
        pickPhoto(galleryPhoto());
        // The upload goes through storage token, create, PUT and polling, and settle(6000) is the
        // only wait before its record is read.
        AppTestSupport.settle(6000);

        Map<String, Object> upload = backend.record("uploads", 1);
        // The upload must end with the status "safe" before the post is sent.
        assertEquals("safe", upload.get("status"));
        ((EditText) create.requireView().findViewById(R.id.G0)).setText("Booth photo");
        // The post is sent through a toolbar menu action, not a view click.
        toolbar(create.requireView()).getMenu().performIdentifierAction(R.id.p, 0);
        AppTestSupport.settle(2000);

        Map<String, Object> post = backend.record("posts", 3);
        assertEquals("Booth photo", post.get("caption"));
        // The post must carry the uploaded file's public path, which is the backend base URL
        // followed by upload/files/1.
        assertEquals(backend.getBaseUrl() + "upload/files/1", post.get("picture_url"));
    }

    @Test
    public void profilePhotoIsUploadedAndItsPublicPathSaved() throws InterruptedException, IOException {
        HomeActivity home = HomeScreen.open("uid-alice");
        home.findViewById(R.id.bn_me).performClick();
        AppTestSupport.settle(2000);
        MeToolbarFragment me = HomeScreen.find(home, MeToolbarFragment.class);
        // The edit action is run from the toolbar menu before the profile form is opened.
        toolbar(me.requireView()).getMenu().performIdentifierAction(R.id.action_edit, 0);
        me.requireView().findViewById(R.id.Y9).performClick();
        AppTestSupport.settle(1500);
        UserInfoFragment info = HomeScreen.find(home, UserInfoFragment.class);

        info.requireView().findViewById(R.id.Q2).performClick();
        // The sheet's row whose listener opens the gallery picker.
        InsideEvent.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), home.getString(R.string.remove_photo));
        pickPhoto(galleryPhoto());
        AppTestSupport.settle(6000);
        // As in the wall test, the upload must end with the status "safe" before the profile is
        // saved.
        assertEquals("safe", backend.record("uploads", 1).get("status"));
        info.requireView().findViewById(R.id.D).performClick();
        AppTestSupport.settle(2000);

        // Each test has a fresh backend, and in both tests the first upload's public path ends in
        // upload/files/1.
        assertEquals(backend.getBaseUrl() + "upload/files/1", backend.record("profiles", 1).get("picture_url"));
    }
}
