/*
 * Key and value pair, passed in lists to showInterstitial calls.
 */
package app.slideshow.ui;

public class IntentExtra {
    public String key;
    public String value;
}
