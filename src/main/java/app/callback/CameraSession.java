/*
 * Gives access to a camera's control object and its information.
 */
package app.callback;

public interface CameraSession {
    CameraControls getCameraControl();

    CameraDetails getCameraInfo();
}
