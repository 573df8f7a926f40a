/*
 * Both lists are static and can be changed. extensions holds only the exact spellings shown, with
 * .webp in lower case only. themeNames starts empty.
 */
package com.app.videomaker.photomusic;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Static lists shared by the screens: the file endings taken as images when folders are
 * scanned, and the theme names.
 */
public class ConstantValuesHelper {
    public static ArrayList<String> extensions = new ArrayList<>(Arrays.asList(".jpg", ".jpeg", ".png", ".JPG", ".JPEG", ".PNG", ".webp"));
    public static ArrayList<String> themeNames = new ArrayList<>();
}
