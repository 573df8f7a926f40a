/*
 * Holds enabled and visible flags, both true unless changed on a ViewOptionsBuilder before build
 * copies them.
 */
package app.slideshow.ui;

public class ViewOptions {
    
    public boolean enabled;
    public boolean visible;

    /**
     * Private, so instances come only from ViewOptionsBuilder.build.
     */
    private ViewOptions(ViewOptionsBuilder viewOptionsBuilder) {
        this.enabled = viewOptionsBuilder.enabled;
        this.visible = viewOptionsBuilder.visible;
    }

    public static class ViewOptionsBuilder {
        public boolean enabled = true;
        public boolean visible = true;

        public ViewOptions build() {
            return new ViewOptions(this);
        }
    }
}
