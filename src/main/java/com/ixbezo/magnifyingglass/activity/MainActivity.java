/*
 * Runs the magnifier on the android.hardware.Camera API. Every setting lives in AppUtils: each
 * control stores its new value there and calls applySettings, which copies the stored values into
 * the open camera's parameters. The stored value, not the widget, is what the camera follows. The
 * camera is opened in onResume only when permission is held, and released in onPause. The preview
 * starts only when both the camera and the surface exist, whichever comes second. A capture is
 * decoded, passed through AppUtils, saved, and then the preview restarts.
 */
package com.ixbezo.magnifyingglass.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixbezo.magnifyingglass.R;
import com.ixbezo.magnifyingglass.view.custom.CaptureButton;
import com.ixbezo.magnifyingglass.view.dialog.AboutDialog;
import com.ixbezo.magnifyingglass.view.dialog.RateDialog;
import com.otaliastudios.cameraview.Facing;
import com.otaliastudios.cameraview.Flash;
import com.otaliastudios.cameraview.Size;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import unnamed.AppUtils;
import unnamed.ViewAnimations;
import unnamed.WhiteBalanceOption;

/**
 * The magnifier: the camera preview with the saved settings applied, one control for each of them,
 * the white-balance row, capture, and the ways to the gallery, about and rating.
 */
public class MainActivity extends AppCompatActivity implements SurfaceHolder.Callback {
    private static final String TAG = "MainActivity";
    @BindView(R.id.surface_view)
    SurfaceView surfaceView;
    @BindView(R.id.sb_zoom)
    SeekBar sbZoom;
    @BindView(R.id.sb_brightness)
    SeekBar sbBrightness;
    @BindView(R.id.tb_flash)
    ToggleButton tbFlash;
    @BindView(R.id.tb_facing)
    ToggleButton tbFacing;
    @BindView(R.id.layout_white_balance)
    LinearLayout layoutWhiteBalance;
    @BindView(R.id.capture_button)
    CaptureButton captureButton;
    /**
     * Null when no camera is held, that is before permission is granted and after onPause releases
     * it.
     */
    private Camera camera;
    /**
     * Set by the SurfaceHolder callbacks. The surface can appear before or after the camera opens,
     * so startPreview checks this flag together with camera.
     */
    private boolean surfaceReady;
    /**
     * Rebuilt from the supported white-balance modes each time a camera opens. The child views of
     * layoutWhiteBalance match it index for index.
     */
    private List<WhiteBalanceOption> balanceOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Registered in onCreate so that surfaceCreated reaches this activity and sets
        // surfaceReady.
        surfaceView.getHolder().addCallback(this);
        captureButton.setCallback(this::takePicture);
        // The controls are first set from the stored values, so the screen shows what
        // applySettings will put on the camera.
        tbFlash.setChecked(AppUtils.getFlash() == Flash.TORCH);
        tbFacing.setChecked(AppUtils.getFacing() == Facing.FRONT);
        // Zoom is stored as a fraction of the full range. For example, 0.25 with a bar max of 100
        // gives progress 25.
        sbZoom.setProgress(Math.round(AppUtils.getZoom() * sbZoom.getMax()));
        sbZoom.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are stored. Programmatic setProgress calls, such as the restore
                // above, never write back.
                if (fromUser) {
                    // Example: progress 30 of max 100 stores 0.3. applySettings then sets the
                    // camera zoom to round(0.3 × getMaxZoom()), which is 9 for a max of 30.
                    AppUtils.setZoom(progress / (float) seekBar.getMax());
                    applySettings();
                }
            }
        });
        sbBrightness.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The bar's range comes from the open camera in openCamera, so a drag with no
                // camera is ignored.
                if (fromUser && camera != null) {
                    Camera.Parameters parameters = camera.getParameters();
                    // The bar starts at zero, but compensation can go negative, so progress is
                    // shifted back by the minimum. Example: min −6, step 0.5 and progress 8 give
                    // compensation 2, which is stored as a brightness of 1.0.
                    int compensation = progress + parameters.getMinExposureCompensation();
                    AppUtils.setBrightness(compensation * parameters.getExposureCompensationStep());
                    applySettings();
                }
            }
        });
        if (!hasCameraPermission()) {
            // The permission dialog pauses this screen; the camera opens when it resumes.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasCameraPermission()) {
            openCamera();
        }
    }

    @Override
    protected void onPause() {
        // Nulling camera makes applySettings and the brightness listener skip the camera until
        // onResume opens it again.
        if (camera != null) {
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    private void openCamera() {
        // cameraId falls back to id 0 when no camera faces the stored way.
        camera = Camera.open(cameraId(AppUtils.getFacing()));
        // Settings are applied before the bar is read back, so its progress shows the stored
        // brightness as clamped by this camera.
        applySettings();
        Camera.Parameters parameters = camera.getParameters();
        int minCompensation = parameters.getMinExposureCompensation();
        // Example: min −6 and max 6 give a bar max of 12, and a current compensation of 0 sits at
        // progress 6.
        sbBrightness.setMax(parameters.getMaxExposureCompensation() - minCompensation);
        sbBrightness.setProgress(parameters.getExposureCompensation() - minCompensation);
        List<String> balances = parameters.getSupportedWhiteBalance();
        // A null list from the camera is passed on as an empty list, so loadOptions never receives
        // null.
        balanceOptions = WhiteBalanceOption.loadOptions(
                balances == null ? Collections.<String>emptyList() : balances);
        showBalanceOptions();
        // Starts now only if the surface is ready; otherwise surfaceCreated starts the preview
        // later.
        startPreview();
    }

    /**
     * Scans every camera id and returns the first one facing the wanted way. It returns 0 when
     * none matches, so on a device with no front camera, FRONT opens camera 0.
     */
    private static int cameraId(Facing facing) {
        int wanted = facing == Facing.FRONT
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == wanted) {
                return id;
            }
        }
        return 0;
    }

    /** Sets the open camera to the stored settings, each only where the camera supports it. */
    private void applySettings() {
        // The toggles and the zoom bar call this even with no camera. Their values stay stored,
        // and the next openCamera applies them.
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        // Flash and white balance are set only when the camera lists the value; otherwise the
        // camera keeps its current mode.
        String flash = cameraValue(AppUtils.getFlash());
        if (supports(parameters.getSupportedFlashModes(), flash)) {
            parameters.setFlashMode(flash);
        }
        String balance = cameraValue(AppUtils.getWhiteBalance());
        if (supports(parameters.getSupportedWhiteBalance(), balance)) {
            parameters.setWhiteBalance(balance);
        }
        if (parameters.isZoomSupported()) {
            parameters.setZoom(Math.round(AppUtils.getZoom() * parameters.getMaxZoom()));
        }
        // Brightness is stored as compensation × step, so dividing by the step recovers the index,
        // which is then clamped to the camera's range. Example: 1.0 with step 0.5 gives 2, which
        // becomes 1 on a camera whose max is 1.
        int compensation = Math.round(AppUtils.getBrightness() / parameters.getExposureCompensationStep());
        parameters.setExposureCompensation(Math.max(parameters.getMinExposureCompensation(),
                Math.min(parameters.getMaxExposureCompensation(), compensation)));
        // All four settings reach the camera in this single call.
        camera.setParameters(parameters);
    }

    /** The camera's name for a setting: WARM_FLUORESCENT is "warm-fluorescent". */
    private static String cameraValue(Enum<?> setting) {
        return setting.name().toLowerCase(Locale.US).replace('_', '-');
    }

    private static boolean supports(List<String> supported, String value) {
        // A null list means the camera has no such setting, and it counts as unsupported.
        return supported != null && supported.contains(value);
    }

    private void showBalanceOptions() {
        // Each camera open rebuilds the row. Without clearing it first, switching cameras would
        // append a second set of icons.
        layoutWhiteBalance.removeAllViews();
        // Each icon is a square 48 dp on a side.
        int size = AppUtils.dpToPx(48);
        for (int i = 0; i < balanceOptions.size(); i++) {
            // i changes with each pass, so each click handler captures its own final copy.
            final int position = i;
            ImageView icon = new ImageView(this);
            icon.setOnClickListener(v -> chooseBalance(position));
            layoutWhiteBalance.addView(icon, new LinearLayout.LayoutParams(size, size));
        }
        // The icons are added without images; markBalance gives every one its image.
        markBalance();
    }

    private void markBalance() {
        // The icon at the stored position gets the black image and all others the gray one. A
        // stored position outside the list marks none.
        for (int i = 0; i < balanceOptions.size(); i++) {
            WhiteBalanceOption option = balanceOptions.get(i);
            ((ImageView) layoutWhiteBalance.getChildAt(i)).setImageResource(
                    i == AppUtils.getBalancePosition() ? option.getBlackIconRes() : option.getGrayIconRes());
        }
    }

    private void chooseBalance(int position) {
        // The mode is stored by name for applySettings, and the index is stored separately for
        // marking the row.
        AppUtils.setWhiteBalance(balanceOptions.get(position).getWhiteBalance());
        AppUtils.setBalancePosition(position);
        markBalance();
        applySettings();
    }

    private void startPreview() {
        if (camera != null && surfaceReady) {
            try {
                camera.setPreviewDisplay(surfaceView.getHolder());
                camera.startPreview();
            } catch (IOException e) {
                Log.e(TAG, "Preview failed: " + e.getMessage());
            }
        }
    }

    private void takePicture() {
        if (camera != null) {
            // Only the JPEG callback is given; the shutter and raw callbacks are passed as null.
            camera.takePicture(null, null, (data, pictureCamera) -> savePicture(data));
        }
    }

    private void savePicture(byte[] data) {
        // The full JPEG is decoded, then passed to AppUtils with the current preview size and then
        // for the screen ratio before it is saved.
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        Camera.Size preview = camera.getParameters().getPreviewSize();
        bitmap = AppUtils.fitToPreviewSize(bitmap, new Size(preview.width, preview.height));
        bitmap = AppUtils.cropToScreenRatio(bitmap);
        String path = AppUtils.saveImage(bitmap, this);
        // A null path is treated as a failed save, so the media scan is skipped and the failure
        // toast shows.
        if (path != null) {
            AppUtils.scanMediaFile(this, path);
            Toast.makeText(this, "Saved: " + path, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Saving the photo failed", Toast.LENGTH_SHORT).show();
        }
        // Taking a picture stops the preview.
        camera.startPreview();
    }

    @OnClick(R.id.tb_flash)
    public void onFlashClicked() {
        // The toggle has already flipped by the time the click arrives, so its checked state is
        // the new choice: checked means torch, unchecked means off.
        AppUtils.setFlash(tbFlash.isChecked() ? Flash.TORCH : Flash.OFF);
        applySettings();
    }

    @OnClick(R.id.tb_facing)
    public void onFacingClicked() {
        // A different facing needs a different camera. The open one is released, and openCamera
        // reads the new facing, then rebuilds the brightness range, the white-balance row and the
        // preview. With no camera open, only the stored value changes.
        AppUtils.setFacing(tbFacing.isChecked() ? Facing.FRONT : Facing.BACK);
        if (camera != null) {
            camera.release();
            openCamera();
        }
    }

    @OnClick(R.id.btn_white_balance)
    public void onWhiteBalanceClicked() {
        // The current visibility decides the direction, so each click reverses the last one.
        if (layoutWhiteBalance.getVisibility() == View.VISIBLE) {
            ViewAnimations.fadeOut(layoutWhiteBalance);
        } else {
            ViewAnimations.fadeIn(layoutWhiteBalance);
        }
    }

    @OnClick(R.id.btn_gallery)
    public void onGalleryClicked() {
        startActivity(new Intent(this, GalleryActivity.class));
    }

    @OnClick(R.id.btn_about)
    public void onAboutClicked() {
        new AboutDialog(this, R.style.AppTheme_NoTitle).show();
    }

    @Override
    public void onBackPressed() {
        // Back leaves at once only after the user has rated. Otherwise the rating dialog shows,
        // and its listener finishes the activity.
        if (AppUtils.isRated()) {
            super.onBackPressed();
            return;
        }
        RateDialog rateDialog = new RateDialog(this, R.style.AppTheme_NoTitle);
        rateDialog.setListener(this::finish);
        rateDialog.show();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // When the camera is already open, this is the call that starts the preview.
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared before stopping, so a later openCamera won't attach a destroyed surface.
        // stopPreview leaves the camera held until onPause releases it.
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }

    /** Seek bar listener that only needs progress changes. */
    private abstract static class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
