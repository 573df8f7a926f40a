/*
 * Opens an ad's target when the device has a network connection, then reports the click to an ad
 * server in the background. openAndReport first launches either a web address or a store page for
 * a package name. Only after that does it gather the device's Android ID, manufacturer, model, SDK
 * level and locale country. An anonymous AsyncTask captures these as final locals and posts them
 * as a form, together with the ad id, this app's package name and the click event, to a URL built
 * from the target. Exceptions from the launch and from the network call are caught and never
 * rethrown to the caller.
 */
package app.slideshow.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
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

import app.util.AppUtils;

public class AdLinkReporter {
    /**
     * Does nothing when MessageHelper.isNetworkAvailable returns false: no activity is started and
     * no report is sent.
     */
    public static void openAndReport(final Context context, final String id, final String target, final String eventClick) {
        try {
            boolean statusAds = MessageHelper.isNetworkAvailable(context);
            if (statusAds) {
                // A target of at least four characters starting with "http" opens as a web address;
                // anything else is treated as a package name.
                boolean status = target != null && (4 <= target.length() & target.startsWith("http"));
                if (status) {
                    // A target beginning with "http" is handed to whichever installed app handles
                    // that URI.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
                } else {
                    try {
                        // Any other target, such as a package name, is first offered to an app
                        // handling market: URIs. If none is installed, startActivity throws
                        // ActivityNotFoundException and the fallback below opens the store's web
                        // details page for the same id.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + target)));
                    } catch (ActivityNotFoundException anfe) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + target)));
                    }
                }
                // Device details are read only after a launch succeeded, because a throw from
                // startActivity jumps to the outer catch and skips the report entirely.
                final String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                String temp = null;
                String manufacturer = android.os.Build.MANUFACTURER;
                String model = android.os.Build.MODEL;
                int version = Build.VERSION.SDK_INT;
                String versionRelease = android.os.Build.VERSION.RELEASE;

                // Example: manufacturer "X", model "Y" and SDK 30 give "manufacturer: X -- model:
                // Y -- version: 30".
                final String finalVersion = "manufacturer: " + manufacturer + " -- model: " + model + " -- version: " + version;
                // From API 24 the configuration holds a locale list and the first entry's country
                // is used; older releases read the single locale field. getCountry returns an
                // empty string when the locale has no region.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    temp = context.getResources().getConfiguration().getLocales().get(0).getCountry();
                } else {
                    temp = context.getResources().getConfiguration().locale.getCountry();
                }
                // Copied into a final local so the anonymous task below can capture it.
                final String locale = temp;

                // The report runs off the main thread, since Android forbids network access there,
                // and openAndReport returns before it finishes.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... voids) {
                        // The target is URI-encoded before it is appended as the packet query
                        // value, so characters such as & or spaces cannot split the query.
                        String url = AppUtils.newBuilderWith("https://ads.example/api_ads.php?packet=").append(Uri.encode(target))
                                .toString();

                        try {
                            HttpClient httpclient = new DefaultHttpClient();
                            HttpPost httppost = new HttpPost(url);

                            // add data parameter post
                            List<NameValuePair> parameters = new ArrayList<>(5);
                            // Each pair becomes one name=value field of the form body, sent in
                            // this order.
                            parameters.add(new BasicNameValuePair("id", id)); //id server ads
                            parameters.add(new BasicNameValuePair("packetname", context.getPackageName())); //packetname package
                            parameters.add(new BasicNameValuePair("android_id", android_id)); //id android devices
                            parameters.add(new BasicNameValuePair("finalVersion", finalVersion)); //versi android devices
                            parameters.add(new BasicNameValuePair("locale", locale)); //locale
                            parameters.add(new BasicNameValuePair("eventClick", eventClick)); //eventclick
                            // UrlEncodedFormEntity percent-encodes each name and value and joins
                            // the pairs with &.
                            httppost.setEntity(new UrlEncodedFormEntity(parameters));
                            httppost.addHeader("Content-Type", "application/x-www-form-urlencoded");

                            // execute http request
                            HttpResponse response = httpclient.execute(httppost);

                            // Response
                            if (response.getStatusLine().getStatusCode() == 200) {
                                // Only a 200 response is read; any other status ends the task with
                                // nothing more to do.
                                InputStream is = response.getEntity().getContent();
                                String kk = is.toString();

                                String json = null;
                                try {
                                    // The lines are joined without separators, which leaves valid
                                    // JSON intact because line breaks between tokens carry no
                                    // meaning.
                                    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                                    StringBuilder sb = new StringBuilder();
                                    String line = null;
                                    while ((line = reader.readLine()) != null) {
                                        sb.append(line);
                                    }
                                    is.close();
                                    json = sb.toString();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // get response ads
                                JSONArray replies = new JSONArray(json);
                                // The reply must be a JSON array whose first object has a "code"
                                // field that converts to an integer. Any other shape throws, and
                                // the surrounding catch absorbs it.
                                int code = Integer.parseInt(replies.getJSONObject(0).getString("code"));
                            }
                        } catch (Exception e) {
                            e.getLocalizedMessage();
                        }
                        // The task yields no result, and because onPostExecute is not overridden,
                        // nothing runs on the main thread afterwards.
                        return null;
                    }

                }.execute();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
