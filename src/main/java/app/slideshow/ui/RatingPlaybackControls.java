package app.slideshow.ui;

/**
 * Callbacks for the play, pause, seek, volume, mute and stop actions of a player's controls.
 */
public interface RatingPlaybackControls {
    void onPlay();
    void onPause();
    void onRewind();
    void onSeekStart();
    void onSeekEnd();
    void onVolumeUp();
    void onVolumeDown();
    void onMute();
    void onStop();
}
