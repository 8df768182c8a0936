// Stand-in for the game window: its GUI-scaled size.
package com.mojang.blaze3d.platform;

public class Window {
    public int guiScaledWidth = 400;
    public int guiScaledHeight = 300;

    public int m_85445_() {
        return guiScaledWidth;
    }

    public int m_85446_() {
        return guiScaledHeight;
    }
}
