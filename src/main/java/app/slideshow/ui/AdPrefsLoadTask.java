/*
 * Runs off the main thread. It posts the package name as the packetname form field, checks the
 * HTTP status and then the reply's own code, stores every setting through AdPrefs's static setters
 * and finally hands the app's own ads to TrackRegistry. The code stored through setAdCode is the
 * only record of the outcome, because doInBackground always returns null.
 */
package app.slideshow.ui;

import android.content.Context;
import android.os.AsyncTask;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the ad settings for this package from the ad server (the code names no such script; this
 * one sits beside the click report, api_ads.php), in the reply shape of the config request
 * ([{"code":"200","results":"<JSON string>"}]): the results' keys are the AdPrefs keys, and "ads" lists the app's own ads (id, packetname, icon, name, description) for TrackRegistry.
 * Any failure leaves the stored settings as they are and the code at 500.
 */
public class AdPrefsLoadTask extends AsyncTask<Void, Void, Void> {

    /**
     * Supplies the Context and receives every stored value; all AdPrefs calls pass it along.
     */
    public final AdPrefs owner;

    public AdPrefsLoadTask(AdPrefs owner) {
        this.owner = owner;
    }

    @Override
    public Void doInBackground(Void... params) {
        Context context = AdPrefs.getContext(owner);
        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost("http://ads.example/api_settings.php");
            List<NameValuePair> list = new ArrayList<>(1);
            list.add(new BasicNameValuePair("packetname", context.getPackageName()));
            httpPost.setEntity(new UrlEncodedFormEntity(list));
            httpPost.addHeader("Content-Type", "application/x-www-form-urlencoded");
            HttpResponse response = httpClient.execute(httpPost);
            // A non-200 HTTP status stores 500 and skips parsing, so no setting changes.
            if (response.getStatusLine().getStatusCode() != 200) {
                AdPrefs.setAdCode(owner, 500);
                return null;
            }
            InputStream inputStream = response.getEntity().getContent();
            // Only the first element of the reply array is read. A reply that is not a JSON array,
            // or an empty one, throws and ends in code 500.
            JSONObject object = new JSONArray(AdPrefs.readStream(owner, inputStream)).getJSONObject(0);
            // The reply's code is stored as given, and any value other than 200 ends the task
            // before a setting is touched. A code that is not a number throws and stores 500
            // instead.
            if (AdPrefs.setAdCode(owner, Integer.parseInt(object.getString("code"))) != 200) {
                return null;
            }
            JSONObject o = new JSONObject(object.getString("results"));
            // Missing keys fall back to the JSON library defaults of false, an empty string or 0,
            // except solanduocshowads, which defaults to 3. Each setter stores its value as it
            // runs, so an exception further on, for example in the ads list, keeps the values
            // already set while the code becomes 500.
            AdPrefs.setShowAds(owner, context, o.optBoolean("ShowAds", false));
            AdPrefs.setNetworkBanner(owner, context, o.optString("NetworkBanner"));
            AdPrefs.setNetworkInterstitial(owner, context, o.optString("NetworkInteral"));
            AdPrefs.setNet2Banner(owner, context, o.optInt("net2Banner"));
            AdPrefs.setNet2Interstitial(owner, context, o.optInt("net2Interal"));
            AdPrefs.setHaveAdmobBanner(owner, context, o.optInt("HaveAdmobBanner"));
            AdPrefs.setHaveAdmobInterstitial(owner, context, o.optInt("HaveAdmobInteral"));
            AdPrefs.setShowAdsLocal(owner, context, o.optInt("isShowAdsLocal"));
            AdPrefs.setShowAdsLocalInterstitial(owner, context, o.optInt("IsShowAdsLocalInteral"));
            AdPrefs.setSoloDuocShowAds(owner, context, o.optInt("solanduocshowads", 3));
            AdPrefs.setReturnAdStartApp(owner, context, o.optInt("ReturnAd_StartApp"));
            AdPrefs.setDisableSplashStartApp(owner, context, o.optInt("DisableSplash_StartApp"));
            AdPrefs.setBannerId(owner, context, o.optString("banner"));
            AdPrefs.setInterstitialId(owner, context, o.optString("interal"));
            AdPrefs.setInterstitialInApp(owner, context, o.optString("interalinapp"));
            AdPrefs.setAdmobNativeId(owner, context, o.optString("AdsNaviteAdmob"));
            AdPrefs.setAdmobReopenId(owner, context, o.optString("reopendAdmob"));
            AdPrefs.setRewardId(owner, context, o.optString("reword"));
            AdPrefs.setIrcId(owner, context, o.optString("AdsIrc"));
            AdPrefs.setStartAppId(owner, context, o.optString("IdStartApp"));
            AdPrefs.setUnityId(owner, context, o.optString("idUnity"));
            AdPrefs.setTapJoyId(owner, context, o.optString("TapJoy"));
            AdPrefs.setAppnextId(owner, context, o.optString("id_appnext"));
            AdPrefs.setPubDevName(owner, context, o.optString("NamePubDev"));
            // The first-install mark is written only after all the settings above have been
            // stored.
            AdPrefs.setFirstInstall(owner, context, 1);
            // The local banner shows genre over path beside the album image; a click opens artist
            // and reports title.
            JSONArray ads = o.optJSONArray("ads");
            ArrayList<TextInfo> tracks = new ArrayList<>();
            // A missing or non-array ads key gives null, and an empty list is still passed to
            // fill. An entry that is not an object throws.
            for (int i = 0; ads != null && i < ads.length(); i++) {
                JSONObject ad = ads.getJSONObject(i);
                TextInfo info = new TextInfo();
                info.setTitle(ad.optString("id"));
                info.setArtist(ad.optString("packetname"));
                info.setAlbum(ad.optString("icon"));
                info.setGenre(ad.optString("name"));
                info.setPath(ad.optString("description"));
                tracks.add(info);
            }
            TrackRegistry.fill(tracks);
        } catch (Exception e) {
            AdPrefs.setAdCode(owner, 500);
            e.printStackTrace();
        }
        return null;
    }
}
