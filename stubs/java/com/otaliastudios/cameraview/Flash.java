package com.otaliastudios.cameraview;

/** Stand-in for CameraView 1.x's Flash (not served): the flash modes this app switches between. */
public enum Flash {
    /**
     * CameraView's Flash also has ON and AUTO, which this stub leaves out.
     */
    OFF, TORCH
}
