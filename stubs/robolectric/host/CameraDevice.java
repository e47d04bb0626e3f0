package host;

import android.graphics.Bitmap;
import android.hardware.Camera;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

/**
 * Stand-in for the camera device, for tests and the start only: Robolectric's ShadowCamera with
 * declared lenses (facing, supported white-balance and flash values, zoom steps) and a scene. Where
 * ShadowCamera hands the jpeg callback an empty array, this hands it a real JPEG of the current
 * picture size, made from the scene. Registered in robolectric.properties.
 */
@Implements(Camera.class)
public class CameraDevice extends ShadowCamera {
    private static final Map<Integer, String[]> lenses = new HashMap<>();
    private static Bitmap scene;

    @RealObject
    private Camera camera;

    /**
     * Declares the next camera id; values are comma-separated, as Camera.Parameters keeps them.
     * ShadowCamera forgets the cameras after each test, or on clearCameraInfo.
     */
    public static int addLens(int facing, String whiteBalances, String flashModes, int maxZoom) {
        int id = getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        addCameraInfo(id, info);
        lenses.put(id, new String[]{whiteBalances, flashModes, String.valueOf(maxZoom)});
        return id;
    }

    /** The picture the camera sees; without one, pictures are black. */
    public static void setScene(Bitmap picture) {
        scene = picture;
    }

    @Implementation
    @Override
    protected Camera.Parameters getParameters() {
        Camera.Parameters parameters = super.getParameters();
        String[] lens = lenses.get(getLastOpenedCameraId());
        // Filled once, when the camera is first opened; the device keeps its parameters after.
        if (lens != null && parameters.get("whitebalance-values") == null) {
            parameters.set("whitebalance-values", lens[0]);
            parameters.set("whitebalance", "auto");
            parameters.set("flash-mode-values", lens[1]);
            parameters.set("flash-mode", "off");
            parameters.set("zoom-supported", "true");
            parameters.set("max-zoom", lens[2]);
            parameters.set("zoom", 0);
        }
        return parameters;
    }

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                               Camera.PictureCallback jpeg) {
        super.takePicture(shutter, raw, null);
        if (jpeg != null) {
            Camera.Size size = getParameters().getPictureSize();
            Bitmap picture = scene == null
                    ? Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888)
                    : Bitmap.createScaledBitmap(scene, size.width, size.height, true);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            // Runs before takePicture returns, whereas a device delivers it later through the
            // camera's looper; the quality is fixed at 90 rather than taken from the jpeg-quality
            // parameter.
            jpeg.onPictureTaken(out.toByteArray(), camera);
        }
    }
}
