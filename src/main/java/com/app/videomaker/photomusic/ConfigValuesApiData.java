/*
 * Keeps the downloaded lists in static fields, so every screen reads the same instances for as
 * long as the process lives. Each list starts empty.
 */
package com.app.videomaker.photomusic;

import app.slideshow.ui.TextStyle;

import java.util.ArrayList;

/**
 * The lists downloaded from the config server (ConfigFetchTask, ApiDataParser): frames, filters
 * and the three effect groups that the preview screen offers.
 */
public class ConfigValuesApiData {
    public enum TypeEffect {
        EFFECT1, EFFECT2, EFFECT3
    }

    public static ArrayList<ObjectFrameApiData> configFrames = new ArrayList<>();
    public static ArrayList<TextStyle> filterItems = new ArrayList<>();
    public static ArrayList<ObjectEffectApiData> introEffects = new ArrayList<>();
    public static ArrayList<ObjectEffectApiData> showEffects = new ArrayList<>();
    public static ArrayList<ObjectEffectApiData> outroEffects = new ArrayList<>();
}
