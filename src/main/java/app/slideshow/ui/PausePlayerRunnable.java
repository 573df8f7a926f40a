/*
 * Holds the TemplateTouchListener it was built with and reaches the player through owner.activity
 * each time run executes.
 */
package app.slideshow.ui;

/**
 * Runnable that pauses the preview player of the touch listener's screen when run.
 */
public final class PausePlayerRunnable implements Runnable {
    public final TemplateTouchListener owner;

    @Override
    public final void run() {
        // setPlayWhenReady(false) pauses playback but keeps the player prepared at its current
        // position.
        owner.activity.player.setPlayWhenReady(false);
    }

    public PausePlayerRunnable(TemplateTouchListener owner) {
        this.owner = owner;
    }

}
