package app.slideshow.ui;

/**
 * Runnable that sets the owner's host controller inactive when run.
 */
public final class DisableUpdateRunnable implements Runnable {
    public final OwnerRef owner;

    @Override
    public final void run() {
        owner.outer.host.controller.setActive(false);
    }

    public DisableUpdateRunnable(OwnerRef owner) {
        this.owner = owner;
    }

}
