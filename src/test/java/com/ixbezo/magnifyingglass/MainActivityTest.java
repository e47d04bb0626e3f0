/*
 * Drives the magnifier screen under Robolectric with camera permission granted and two fake lenses
 * registered through CameraDevice, a back and a front one with different white-balance, flash and
 * zoom values. Each test launches the activity, acts through its buttons, bars and touches, and
 * reads the result from the settings saved in AppUtils, from the parameters of the last opened
 * camera, or from the dialogs, toasts, files and intents produced. Settings outlive a launch,
 * which the relaunch test uses to check that a new screen reopens the same camera in the same
 * state.
 */
package com.ixbezo.magnifyingglass;

import static android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
import static android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
import static com.ixbezo.magnifyingglass.CaptureButtonTest.touch;
import static com.ixbezo.magnifyingglass.DialogsTest.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.ixbezo.magnifyingglass.activity.GalleryActivity;
import com.ixbezo.magnifyingglass.activity.MainActivity;
import com.ixbezo.magnifyingglass.view.dialog.AboutDialog;
import com.ixbezo.magnifyingglass.view.dialog.RateDialog;
import com.otaliastudios.cameraview.Facing;
import com.otaliastudios.cameraview.Flash;
import com.otaliastudios.cameraview.WhiteBalance;

import host.CameraDevice;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppUtils;
import unnamed.StoragePaths;
import unnamed.WhiteBalanceOption;

/** The magnifier screen, started and used as a user does, on a back and a front camera. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Camera ids returned by addLens, compared with the last opened id.
     */
    private int back;
    private int front;

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        addLenses();
        Bitmap scene = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        scene.eraseColor(Color.rgb(200, 120, 40));
        // Gives the fake camera a solid 64x48 frame as its scene.
        CameraDevice.setScene(scene);
        // Each test is a new process, so the white-balance cache starts empty.
        Field options = WhiteBalanceOption.class.getDeclaredField("options");
        options.setAccessible(true);
        ((List<?>) options.get(null)).clear();
    }

    private void addLenses() {
        // foo matches no WhiteBalance value, so the back lens's row shows 3 entries; the last
        // number scales the saved zoom fraction, 10 here and 4 on the front lens.
        back = CameraDevice.addLens(CAMERA_FACING_BACK, "daylight,auto,foo,shade", "off,torch", 10);
        front = CameraDevice.addLens(CAMERA_FACING_FRONT, "auto,cloudy-daylight", "off,torch", 4);
    }

    /**
     * setup() runs create, start and resume, so the camera is open by the time it returns.
     */
    private static ActivityController<MainActivity> launch() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** The parameters of the camera the screen opened last. */
    private static Camera.Parameters camera() {
        return Camera.open(ShadowCamera.getLastOpenedCameraId()).getParameters();
    }

    @Test
    public void startOpensTheCameraWithTheSavedSettings() {
        // Saved before launch, so start must apply them: zoom 0.5 of the front lens's 4 is 2, and
        // full brightness gives exposure compensation 2.
        AppUtils.setFacing(Facing.FRONT);
        AppUtils.setFlash(Flash.TORCH);
        AppUtils.setZoom(0.5f);
        AppUtils.setBrightness(1.0f);
        AppUtils.setWhiteBalance(WhiteBalance.CLOUDY_DAYLIGHT);
        launch();

        assertEquals(front, ShadowCamera.getLastOpenedCameraId());
        Camera.Parameters parameters = camera();
        assertEquals("torch", parameters.getFlashMode());
        assertEquals(2, parameters.getZoom());
        assertEquals(2, parameters.getExposureCompensation());
        assertEquals("cloudy-daylight", parameters.getWhiteBalance());
    }

    @Test
    public void withoutPermissionItAsksAndOpensNoCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        MainActivity activity = launch().get();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // The flash button still saves TORCH, but no camera took it: a fresh open of the back lens
        // reads off.
        click(activity.findViewById(R.id.tb_flash));
        assertEquals(Flash.TORCH, AppUtils.getFlash());
        assertEquals("off", Camera.open(back).getParameters().getFlashMode());
    }

    @Test
    public void controlsSetTheCameraAndSurviveANewLaunch() {
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();
        assertEquals(back, ShadowCamera.getLastOpenedCameraId());

        click(activity.findViewById(R.id.tb_flash));
        assertEquals("torch", camera().getFlashMode());
        // 30 on the zoom bar gives zoom 3 on the back lens's 10; 8 on the brightness bar gives
        // exposure compensation 2.
        userMoves(activity.findViewById(R.id.sb_zoom), 30);
        assertEquals(3, camera().getZoom());
        userMoves(activity.findViewById(R.id.sb_brightness), 8);
        assertEquals(2, camera().getExposureCompensation());
        // Switching facing reopens the camera on the front lens.
        click(activity.findViewById(R.id.tb_facing));
        assertEquals(front, ShadowCamera.getLastOpenedCameraId());

        controller.pause().stop().destroy();
        // clearCameraInfo drops both lenses, so they are added again before the second launch.
        ShadowCamera.clearCameraInfo();
        addLenses();
        launch();
        assertEquals(front, ShadowCamera.getLastOpenedCameraId());
        Camera.Parameters parameters = camera();
        assertEquals("torch", parameters.getFlashMode());
        // The zoom is kept as a fraction, not an index: 3 of 10 is 0.3, and 0.3 of 4 gives 1.
        assertEquals(1, parameters.getZoom());
        assertEquals(2, parameters.getExposureCompensation());
    }

    /**
     * setProgress reports fromUser as false, so the listener is called again with true, as a drag
     * would.
     */
    private static void userMoves(SeekBar seekBar, int progress) {
        seekBar.setProgress(progress);
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, progress, true);
    }

    @Test
    public void whiteBalanceRowListsSupportedValuesAndAppliesTheTappedOne() {
        MainActivity activity = launch().get();
        ViewGroup row = activity.findViewById(R.id.layout_white_balance);
        // The row is shown only after the white-balance button is tapped.
        click(activity.findViewById(R.id.btn_white_balance));
        assertEquals(View.VISIBLE, row.getVisibility());

        // daylight, auto and shade in the lens's order with foo dropped; black marks the chosen
        // entry and gray the rest.
        assertEquals(3, row.getChildCount());
        assertIcon(row, 0, R.drawable.ic_ba_3_black);
        assertIcon(row, 1, R.drawable.ic_ba_1_gray);
        assertIcon(row, 2, R.drawable.ic_ba_6_gray);

        // Tapping shade saves it and its row position, sets the camera, and moves the black icon
        // to it.
        click(row.getChildAt(2));
        assertEquals(WhiteBalance.SHADE, AppUtils.getWhiteBalance());
        assertEquals(2, AppUtils.getBalancePosition());
        assertEquals("shade", camera().getWhiteBalance());
        assertIcon(row, 0, R.drawable.ic_ba_3_gray);
        assertIcon(row, 2, R.drawable.ic_ba_6_black);
    }

    private static void assertIcon(ViewGroup row, int position, int drawable) {
        ImageView icon = (ImageView) row.getChildAt(position);
        // Compares the resource id the icon's drawable was created from.
        assertEquals(drawable, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void captureSavesAJpegAndACancelledHoldSavesNothing() {
        MainActivity activity = launch().get();
        View button = activity.findViewById(R.id.capture_button);
        File folder = new File(StoragePaths.getDirectoryPath(activity));
        // Emptied so the single file counted after the capture is the new one.
        for (File earlier : folder.listFiles()) {
            earlier.delete();
        }
        float x = button.getWidth() / 2f;
        float y = button.getHeight() / 2f;

        // Press and release at the button's centre save one JPEG, pass its path to the media
        // scanner and show a toast starting with Saved.
        touch(button, MotionEvent.ACTION_DOWN, x, y);
        touch(button, MotionEvent.ACTION_UP, x, y);
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(AppUtils.isJpgFile(saved[0].getPath()));
        assertNotNull(BitmapFactory.decodeFile(saved[0].getPath()));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().stream()
                .anyMatch(path -> new File(path).equals(saved[0])));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Saved"));

        touch(button, MotionEvent.ACTION_DOWN, x, y);
        // Dragging five button widths away before release cancels the hold, so the folder still
        // holds one file.
        touch(button, MotionEvent.ACTION_MOVE, x + 5 * button.getWidth(), y);
        touch(button, MotionEvent.ACTION_UP, x + 5 * button.getWidth(), y);
        assertEquals(1, folder.listFiles().length);
    }

    @Test
    public void aboutGalleryAndBackLeadWhereTheySay() {
        MainActivity activity = launch().get();
        click(activity.findViewById(R.id.btn_about));
        assertTrue(ShadowDialog.getLatestDialog() instanceof AboutDialog);
        click(activity.findViewById(R.id.btn_gallery));
        assertEquals(GalleryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Back shows the rate dialog and keeps the screen open until its close text is tapped.
        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateDialog);
        assertFalse(activity.isFinishing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_close));
        assertTrue(activity.isFinishing());

        // Once rated is saved, a new screen finishes on back with no dialog.
        AppUtils.setRated(true);
        MainActivity rated = launch().get();
        rated.onBackPressed();
        assertTrue(rated.isFinishing());
    }
}
