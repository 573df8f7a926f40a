/*
 * Gives ad code one static method to call on close, and that method does nothing.
 */
package com.app.videomaker.photomusic;

/**
 * Stand-in hook of the ad service: told when the full-screen app list is closed. Nothing in this
 * build listens for it.
 */
public class FullScreenAdCallback {
    public static void onAdClosed() {
    }
}
