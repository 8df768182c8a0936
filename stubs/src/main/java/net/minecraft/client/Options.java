// Stand-in for Minecraft's Options: camera type and hidden GUI.
package net.minecraft.client;

public class Options {
    public boolean f_92062_;
    public CameraType cameraType = CameraType.FIRST_PERSON;

    /** getCameraType */
    public CameraType m_92176_() {
        return cameraType;
    }
}
