/*
 * Keeps ad-network settings as key-value pairs in the private SharedPreferences file
 * "AdsNetworkAPI", and may start the StartApp SDK from them on construction. Each static setter
 * writes one key and commits at once. Each getter returns the stored value, or a default when the
 * key is absent: an empty string, 0, false, or 3 for one key. The constructor reads the stored
 * ShowAds flag, the StartApp id and two StartApp flags, so those values must be saved through the
 * setters before an AdPrefs is built. readStream and the adCode accessors do not touch the store.
 */
package app.slideshow.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AdPrefs {
    /**
     * Static flag shared by every instance; nothing in this class reads or changes it after its
     * initial true.
     */
    public static boolean enabled = true;

    /**
     * Per-instance value that starts at 403; the static getAdCode and setAdCode read and write it
     * on an instance passed to them.
     */
    public int adCode = 403;

    /**
     * Stored before the early return, so getContext also works for pro and offline cases.
     */
    public Context context;

    public AdPrefs(Context context) {
        this.context = context;
        // Pro users, and contexts for which SharedHelpers.isOnline(context) is false, skip all StartApp setup.
        // The context field is still stored.
        if (ProVersionStore.isProVersion(context) || !app.util.SharedHelpers.isOnline(context)) {
            return;
        }
        getShowAds(context);
        getStartAppId(context);
        // StartApp starts only when the stored ShowAds flag is true and the stored id is longer
        // than 3 characters; with the defaults, false and empty, nothing starts.
        if (getShowAds(context) && getStartAppId(context).length() > 3) {
            StartAppSDK.setUserConsent(context, "pas", System.currentTimeMillis(), false);
            // The third argument is true only when ReturnAd_StartApp was stored as 1; any other
            // value, including the default 0, passes false.
            StartAppSDK.init(context, getStartAppId(context), context.getSharedPreferences("AdsNetworkAPI", 0).getInt("ReturnAd_StartApp", 0) == 1);
            // When DisableSplash_StartApp is stored as 1 the constructor returns here, so
            // StartAppAd.disableSplash runs only for other values, including the default 0.
            if (context.getSharedPreferences("AdsNetworkAPI", 0).getInt("DisableSplash_StartApp", 0) == 1) {
                return;
            }
            StartAppAd.disableSplash();
        }
    }

    /**
     * Every static setter ignores its AdPrefs argument and writes one key; commit writes
     * synchronously on the calling thread, and getters see the new value as soon as it returns.
     */
    public static void setHaveAdmobInterstitial(AdPrefs adPrefs, Context context, int i) {
        SharedPreferences.Editor edit = context.getSharedPreferences("AdsNetworkAPI", 0).edit();
        edit.putInt("HaveAdmobInteral", i);
        edit.commit();
    }

    public static void setNet2Banner(AdPrefs adPrefs, Context context, int i) {
        SharedPreferences.Editor edit = context.getSharedPreferences("AdsNetworkAPI", 0).edit();
        edit.putInt("net2Banner", i);
        edit.commit();
    }

    public static void setNet2Interstitial(AdPrefs adPrefs, Context context, int i) {
        SharedPreferences.Editor edit = context.getSharedPreferences("AdsNetworkAPI", 0).edit();
        edit.putInt("net2Interal", i);
        edit.commit();
    }

    public static void setShowAdsLocal(AdPrefs adPrefs, Context context, int i) {
        SharedPreferences.Editor edit = context.getSharedPreferences("AdsNetworkAPI", 0).edit();
        edit.putInt("isShowAdsLocal", i);
        edit.commit();
    }

    /**
     * Getters take only a Context and return the default given in the call when the key was never
     * written.
     */
    public static String getBannerId(Context context) {
        return context.getSharedPreferences("AdsNetworkAPI", 0).getString("banner", "");
    }

    public static int getNet2Banner(Context context) {
        return context.getSharedPreferences("AdsNetworkAPI", 0).getInt("net2Banner", 0);
    }

    public static int getNet2Interstitial(Context context) {
        return context.getSharedPreferences("AdsNetworkAPI", 0).getInt("net2Interal", 0);
    }

    public static String getNetworkInterstitial(Context context) {
        return context.getSharedPreferences("AdsNetworkAPI", 0).getString("NetworkInteral", "");
    }

    public static boolean getShowAds(Context context) {
        return context.getSharedPreferences("AdsNetworkAPI", 0).getBoolean("ShowAds", false);
    }

    /**
     * Unlike the other int getters, this one defaults to 3 rather than 0 when nothing was stored.
     */
    public static int getSoloDuocShowAds(Context context) {
        return context.getSharedPreferences("AdsNetworkAPI", 0).getInt("solanduocshowads", 3);
    }

    /**
     * Returns the context captured by the constructor, which need not be the one passed to the
     * static methods.
     */
    public static Context getContext(AdPrefs adPrefs) {
        return adPrefs.context;
    }

    /**
     * The AdPrefs argument is not read; the result comes from the context's store and defaults to
     * 0.
     */
    public static int getFirstInstall(AdPrefs adPrefs, Context context) {
        return context.getSharedPreferences("AdsNetworkAPI", 0).getInt("FirstInstall", 0);
    }

    public static void setShowAdsLocalInterstitial(AdPrefs adPrefs, Context context, int i) {
        SharedPreferences.Editor edit = context.getSharedPreferences("AdsNetworkAPI", 0).edit();
        edit.putInt("IsShowAdsLocalInteral", i);
        edit.commit();
    }

    public static void setSoloDuocShowAds(AdPrefs adPrefs, Context context, int i) {
        SharedPreferences.Editor edit = context.getSharedPreferences("AdsNetworkAPI", 0).edit();
        edit.putInt("solanduocshowads", i);
        edit.commit();
    }

    public static void setReturnAdStartApp(AdPrefs adPrefs, Context context, int i) {
        SharedPreferences.Editor edit = context.getSharedPreferences("AdsNetworkAPI", 0).edit();
        edit.putInt("ReturnAd_StartApp", i);
        edit.commit();
    }

    public static void setDisableSplashStartApp(AdPrefs adPrefs, Context context, int i) {
        SharedPreferences.Editor edit = context.getSharedPreferences("AdsNetworkAPI", 0).edit();
        edit.putInt("DisableSplash_StartApp", i);
        edit.commit();
    }

    /**
     * The constructor also reads this and requires more than 3 characters before starting
     * StartApp.
     */
    public static String getStartAppId(Context context) {
        return context.getSharedPreferences("AdsNetworkAPI", 0).getString("IdStartApp", "");
    }

    public static void setBannerId(AdPrefs adPrefs, Context context, String str) {
        SharedPreferences.Editor edit = context.getSharedPreferences("AdsNetworkAPI", 0).edit();
        edit.putString("banner", str);
        edit.commit();
    }

    public static void setIrcId(AdPrefs adPrefs, Context context, String str) {
        SharedPreferences.Editor edit = context.getSharedPreferences("AdsNetworkAPI", 0).edit();
        edit.putString("AdsIrc", str);
        edit.commit();
    }

    public static void setNetworkBanner(AdPrefs adPrefs, Context context, String str) {
        SharedPreferences.Editor edit = context.getSharedPreferences("AdsNetworkAPI", 0).edit();
        edit.putString("NetworkBanner", str);
        edit.commit();
    }

    /**
     * Writes the id the constructor checks; an id of 3 characters or fewer keeps StartApp from
     * starting on the next construction.
     */
    public static void setStartAppId(AdPrefs adPrefs, Context context, String str) {
        SharedPreferences.Editor edit = context.getSharedPreferences("AdsNetworkAPI", 0).edit();
        edit.putString("IdStartApp", str);
        edit.commit();
    }

    public static void setUnityId(AdPrefs adPrefs, Context context, String str) {
        SharedPreferences.Editor edit = context.getSharedPreferences("AdsNetworkAPI", 0).edit();
        edit.putString("idUnity", str);
        edit.commit();
    }

    public static String getUnityId(Context context) {
        return context.getSharedPreferences("AdsNetworkAPI", 0).getString("idUnity", "");
    }

    public static void setHaveAdmobBanner(AdPrefs adPrefs, Context context, int i) {
        SharedPreferences.Editor edit = context.getSharedPreferences("AdsNetworkAPI", 0).edit();
        edit.putInt("HaveAdmobBanner", i);
        edit.commit();
    }

    public static String getInterstitialId(Context context) {
        return context.getSharedPreferences("AdsNetworkAPI", 0).getString("interal", "");
    }

    public static void setTapJoyId(AdPrefs adPrefs, Context context, String str) {
        SharedPreferences.Editor edit = context.getSharedPreferences("AdsNetworkAPI", 0).edit();
        edit.putString("TapJoy", str);
        edit.commit();
    }

    public static void setAppnextId(AdPrefs adPrefs, Context context, String str) {
        SharedPreferences.Editor edit = context.getSharedPreferences("AdsNetworkAPI", 0).edit();
        edit.putString("id_appnext", str);
        edit.commit();
    }

    public static void setInterstitialInApp(AdPrefs adPrefs, Context context, String str) {
        SharedPreferences.Editor edit = context.getSharedPreferences("AdsNetworkAPI", 0).edit();
        edit.putString("interalinapp", str);
        edit.commit();
    }

    public static String getInterstitialInApp(Context context) {
        return context.getSharedPreferences("AdsNetworkAPI", 0).getString("interalinapp", "");
    }

    public static void setNetworkInterstitial(AdPrefs adPrefs, Context context, String str) {
        SharedPreferences.Editor edit = context.getSharedPreferences("AdsNetworkAPI", 0).edit();
        edit.putString("NetworkInteral", str);
        edit.commit();
    }

    public static void setAdmobNativeId(AdPrefs adPrefs, Context context, String str) {
        SharedPreferences.Editor edit = context.getSharedPreferences("AdsNetworkAPI", 0).edit();
        edit.putString("AdsNaviteAdmob", str);
        edit.commit();
    }

    /**
     * Writes the flag the constructor requires to be true before it makes any StartApp call.
     */
    public static void setShowAds(AdPrefs adPrefs, Context context, boolean z) {
        SharedPreferences.Editor edit = context.getSharedPreferences("AdsNetworkAPI", 0).edit();
        edit.putBoolean("ShowAds", z);
        edit.commit();
    }

    public static void setInterstitialId(AdPrefs adPrefs, Context context, String str) {
        SharedPreferences.Editor edit = context.getSharedPreferences("AdsNetworkAPI", 0).edit();
        edit.putString("interal", str);
        edit.commit();
    }

    public static void setPubDevName(AdPrefs adPrefs, Context context, String str) {
        SharedPreferences.Editor edit = context.getSharedPreferences("AdsNetworkAPI", 0).edit();
        edit.putString("NamePubDev", str);
        edit.commit();
    }

    public static void setRewardId(AdPrefs adPrefs, Context context, String str) {
        SharedPreferences.Editor edit = context.getSharedPreferences("AdsNetworkAPI", 0).edit();
        edit.putString("reword", str);
        edit.commit();
    }

    public static void setFirstInstall(AdPrefs adPrefs, Context context, int i) {
        SharedPreferences.Editor edit = context.getSharedPreferences("AdsNetworkAPI", 0).edit();
        edit.putInt("FirstInstall", i);
        edit.commit();
    }

    /**
     * Lines are joined with no separator, so "a\nb" becomes "ab". Any exception prints its stack
     * trace and yields null instead of being thrown. The stream is closed whether or not every line
     * could be read.
     */
    public static String readStream(AdPrefs adPrefs, InputStream inputStream) throws IOException {
        String str;
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            str = "";
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                str = str + readLine;
            }
            return str;
        } catch (Exception e) {
            e.printStackTrace();
            str = null;
        } finally {
            // If close throws, that IOException leaves the method and replaces either result,
            // which is why the method declares it.
            inputStream.close();
        }
        return str;
    }

    public static void setAdmobReopenId(AdPrefs adPrefs, Context context, String str) {
        SharedPreferences.Editor edit = context.getSharedPreferences("AdsNetworkAPI", 0).edit();
        edit.putString("reopendAdmob", str);
        edit.commit();
    }

    public static String getAdmobNativeId(Context context) {
        return context.getSharedPreferences("AdsNetworkAPI", 0).getString("AdsNaviteAdmob", "");
    }

    public static String getRewardId(Context context) {
        return context.getSharedPreferences("AdsNetworkAPI", 0).getString("reword", "");
    }

    public static int getAdCode(AdPrefs adPrefs) {
        return adPrefs.adCode;
    }

    /**
     * Stores the code on the given instance and returns the same value, so the call can sit inside
     * an expression.
     */
    public static int setAdCode(AdPrefs adPrefs, int i) {
        adPrefs.adCode = i;
        return i;
    }
}
