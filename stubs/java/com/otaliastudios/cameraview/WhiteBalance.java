package com.otaliastudios.cameraview;

/** Stand-in for CameraView 1.x's WhiteBalance (not served): the eight modes this app names. */
public enum WhiteBalance {
    AUTO, CLOUDY_DAYLIGHT, DAYLIGHT, FLUORESCENT, INCANDESCENT, SHADE, TWILIGHT, WARM_FLUORESCENT
}
