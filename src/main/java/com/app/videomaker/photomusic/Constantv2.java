/*
 * All fields are static and can be changed. durationVideo and both fade flags start at 0 and
 * false, each fade time at 3 seconds, and the music volume at 1.0.
 */
package com.app.videomaker.photomusic;

import app.slideshow.ui.EffectItem;

import java.util.ArrayList;

/**
 * Settings shared by the music and export screens: the video length in ms, the fade switches and
 * their lengths in seconds, the music volume (0 to 1), and the template videos of the list screen.
 */
public class Constantv2 {
    public static int durationVideo;
    public static boolean isFadeIn;
    public static boolean isIsFadeOut;
    public static int timeFadeInEffect = 3;
    public static int timeFadeOutEffect = 3;
    public static float volumeMusicBackground = 1.0f;
    public static ArrayList<EffectItem> videoviewModels = new ArrayList<>();
}
