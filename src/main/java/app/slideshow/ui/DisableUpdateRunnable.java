package app.slideshow.ui;

/**
 * Runnable that pauses the preview player of the touch listener's screen when run.
 */
public final class DisableUpdateRunnable implements Runnable {
    public final TemplateTouchListener owner;

    @Override
    public final void run() {
        owner.activity.player.setPlayWhenReady(false);
    }

    public DisableUpdateRunnable(TemplateTouchListener owner) {
        this.owner = owner;
    }

}
