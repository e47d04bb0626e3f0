package com.otaliastudios.cameraview;

/** Stand-in for CameraView 1.x's Facing (not served): which camera looks at the scene. */
public enum Facing {
    BACK, FRONT
}
