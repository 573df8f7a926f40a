/*
 * Fetches remote content settings on a background thread and fills the static lists in
 * ConfigValuesApiData. doInBackground posts a form-encoded key, reads the body through
 * ApiDataParser.readStream and takes the first element of the returned JSON array. Its "code" is
 * stored on the owner parser, and only a code of 200 leads to parsing "results". __classic_ff then
 * turns each category into frame, filter or effect entries whose URLs are the decoded domain
 * followed by each decoded relative path. An exception or a non-200 HTTP status leaves the stored
 * code at 500, and entries are appended without clearing the lists first.
 */
package app.slideshow.ui;

import android.os.AsyncTask;

import com.app.videomaker.photomusic.ConfigValuesApiData;
import com.app.videomaker.photomusic.ObjectEffectApiData;
import com.app.videomaker.photomusic.ObjectFrameApiData;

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

public class ConfigFetchTask extends AsyncTask<Void, Void, Void> {

    /**
     * Parser that holds the response code and supplies readStream, decodeUrl and parseEffects for
     * this task.
     */
    public final ApiDataParser owner;

    public ConfigFetchTask(ApiDataParser owner) {
        this.owner = owner;
    }

    @Override
    public Void doInBackground(Void... params) {
        try {

            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost("https://api.example/videomakerpro/requestv4.php");
            // The form body carries a single field, so the list is sized for one pair.
            List<NameValuePair> list = new ArrayList(1);
            list.add(new BasicNameValuePair("key", "YOUR_API_KEY"));
            httpPost.setEntity(new UrlEncodedFormEntity(list));
            httpPost.addHeader("Content-Type", "application/x-www-form-urlencoded");
            HttpResponse response = httpClient.execute(httpPost);

            // Only HTTP 200 is read further; if the entity stream is null, nothing is parsed and
            // the stored code keeps its previous value.
            if (response.getStatusLine().getStatusCode() == 200) {
                InputStream inputStream = response.getEntity().getContent();
                if (inputStream != null) {
                    String result = ApiDataParser.readStream(owner,inputStream);
                    JSONArray jsonArray = new JSONArray(result);
                    // Only the first array element is used; an empty array throws, which the catch
                    // below turns into code 500.
                    JSONObject object = jsonArray.getJSONObject(0);
                    // The code arrives as a string; a non-numeric value throws
                    // NumberFormatException and also ends in 500.
                    ApiDataParser.setResponseCode(owner,Integer.parseInt(object.getString("code")));
                    if (ApiDataParser.getResponseCode(owner) == 200) {
                        // "results" holds JSON encoded as a string, so it is parsed a second time
                        // into an object.
                        object = new JSONObject(object.getString("results"));

                        String string = object.getString("domain");
                        // The domain is decoded once here and then prefixed to every decoded thumb
                        // and theme path in __classic_ff.
                        string = ApiDataParser.decodeUrl(owner, string);

                        __classic_ff(string, object,owner);
                    }
                }

            } else {
                ApiDataParser.setResponseCode(owner,500);
            }
        }catch (Exception e)
        {
            // Any failure, including a missing JSON key deep in __classic_ff, lands here; entries
            // added to the shared lists before the failure stay there.
            ApiDataParser.setResponseCode(owner,500);
            e.getLocalizedMessage();
        }
        return null;
    }

    /**
     * Parses every category in a fixed order: portrait, landscape and square frames, filters,
     * effect1, the effect2 groups, then effect3. Any missing key throws and skips all later
     * categories. The string parameter is the decoded domain prefix.
     */
    static void __classic_ff(String string,JSONObject object,ApiDataParser p) throws Exception {
        JSONArray portraitArray;
        JSONObject portraitObj;

        JSONArray landscapeArray;
        JSONObject landscapeObj;

        JSONArray squareArray;
        JSONObject squareObj;

        String themeName;
        String thumbUrl;
        String themeUrl;
        ObjectFrameApiData frameApiData;

        // Each category value is a JSON array stored as a string, so it goes through getString
        // before JSONArray.
        portraitArray = new JSONArray(object.getString("frameportrait"));
        if (portraitArray.length() > 0) {
            for (int i=0; i<portraitArray.length(); i++) {
                portraitObj = portraitArray.getJSONObject(i);
                thumbUrl = portraitObj.getString("thumb");
                thumbUrl = string + ApiDataParser.decodeUrl(p,thumbUrl);
                themeUrl = portraitObj.getString("theme");
                themeUrl = string + ApiDataParser.decodeUrl(p,themeUrl);

                // The name is the last path segment of the full thumb URL, e.g. a thumb ending in
                // "/frames/a1.png" gives "a1.png"; without any "/" the whole string is used.
                themeName = thumbUrl.substring(thumbUrl.lastIndexOf("/") + 1);

                frameApiData = new ObjectFrameApiData();
                frameApiData.setName(themeName);
                frameApiData.setThumbnailUrl(themeUrl);
                frameApiData.setUrl(themeUrl);
                // All three orientations share configFrames; this type is what tells them apart.
                frameApiData.setType(ObjectFrameApiData.TypeFrame.PORTRAIT);
                ConfigValuesApiData.configFrames.add(frameApiData);

            }
        }

        // Landscape frames follow the same thumb/theme steps as portrait, tagged LANDSCAPE.
        landscapeArray = new JSONArray(object.getString("framelandscape"));
        if (landscapeArray.length() > 0) {
            for (int i=0; i<landscapeArray.length(); i++) {
                landscapeObj = landscapeArray.getJSONObject(i);
                thumbUrl = landscapeObj.getString("thumb");
                thumbUrl = string + ApiDataParser.decodeUrl(p,thumbUrl);
                themeUrl = landscapeObj.getString("theme");
                themeUrl = string + ApiDataParser.decodeUrl(p,themeUrl);

                themeName = thumbUrl.substring(thumbUrl.lastIndexOf("/") + 1);

                frameApiData = new ObjectFrameApiData();
                frameApiData.setName(themeName);
                frameApiData.setThumbnailUrl(themeUrl);
                frameApiData.setUrl(themeUrl);
                frameApiData.setType(ObjectFrameApiData.TypeFrame.LANDSCAPE);
                ConfigValuesApiData.configFrames.add(frameApiData);

            }
        }
        // Square frames follow the same steps again, tagged SQUARE.
        squareArray = new JSONArray(object.getString("framesquare"));
        if (squareArray.length() > 0) {
            for (int i=0; i<squareArray.length(); i++) {
                squareObj = squareArray.getJSONObject(i);
                thumbUrl = squareObj.getString("thumb");
                thumbUrl = string + ApiDataParser.decodeUrl(p,thumbUrl);
                themeUrl = squareObj.getString("theme");
                themeUrl = string + ApiDataParser.decodeUrl(p,themeUrl);

                themeName = thumbUrl.substring(thumbUrl.lastIndexOf("/") + 1);

                frameApiData = new ObjectFrameApiData();
                frameApiData.setName(themeName);
                frameApiData.setThumbnailUrl(themeUrl);
                frameApiData.setUrl(themeUrl);
                frameApiData.setType(ObjectFrameApiData.TypeFrame.SQUARE);
                ConfigValuesApiData.configFrames.add(frameApiData);

            }
        }


        // Filters are stored as TextStyle objects: text holds the name, font name the thumb URL
        // and color the theme URL.
        JSONArray filterArray = new JSONArray(object.getString("filter"));
        if (filterArray.length() > 0) {
            for (int i = 0; i < filterArray.length(); i++) {
                JSONObject obj = filterArray.getJSONObject(i);
                String url = obj.getString("thumb");
                String urllow = string + ApiDataParser.decodeUrl(p,url);
                url = obj.getString("theme");

                url = string + ApiDataParser.decodeUrl(p,url);

                String imageName = urllow.substring(urllow.lastIndexOf(
                        "/") + 1);

                TextStyle model = new TextStyle();
                model.setText(imageName);
                model.setFontName(urllow);

                model.setColor(url);


                ConfigValuesApiData.filterItems.add(model);
            }
        }

        // effect1 entries become intro effects, keeping the thumb URL and theme URL apart.
        JSONArray effect1Array = new JSONArray(object.getString("effect1"));
        if (effect1Array.length() > 0) {
            for (int i = 0; i < effect1Array.length(); i++) {
                JSONObject obj = effect1Array.getJSONObject(i);
                String url = obj.getString("thumb");
                String urllow = string + ApiDataParser.decodeUrl(p,url);
                url = obj.getString("theme");


                url = string + ApiDataParser.decodeUrl(p,url);

                String imageName = urllow.substring(urllow.lastIndexOf(
                        "/") + 1);

                ObjectEffectApiData introEffect = new ObjectEffectApiData();
                introEffect.setName(imageName);
                introEffect.setThumbnailUrl(urllow);

                introEffect.setUrl(url);


                ConfigValuesApiData.introEffects.add(introEffect);
            }
        }

        // effect2 is an object of fifteen named groups; each group's string is handed to
        // parseEffects with the domain and its TypeEffect, in this order.
        JSONObject effect2 = new JSONObject(object.getString("effect2"));
        ApiDataParser.parseEffects(p,effect2.getString("basic_rounded"),string, ObjectEffectApiData.TypeEffect.basic_rounded);
        ApiDataParser.parseEffects(p,effect2.getString("circle"),string,ObjectEffectApiData.TypeEffect.circle);
        ApiDataParser.parseEffects(p,effect2.getString("clock"),string,ObjectEffectApiData.TypeEffect.clock);
        ApiDataParser.parseEffects(p,effect2.getString("expand"),string,ObjectEffectApiData.TypeEffect.expand);
        ApiDataParser.parseEffects(p,effect2.getString("flat_square"),string,ObjectEffectApiData.TypeEffect.flat_square);
        ApiDataParser.parseEffects(p,effect2.getString("line"),string,ObjectEffectApiData.TypeEffect.line);
        ApiDataParser.parseEffects(p,effect2.getString("mix"),string,ObjectEffectApiData.TypeEffect.mix);
        ApiDataParser.parseEffects(p,effect2.getString("movement"),string,ObjectEffectApiData.TypeEffect.movement);
        ApiDataParser.parseEffects(p,effect2.getString("pivot"),string,ObjectEffectApiData.TypeEffect.pivot);
        ApiDataParser.parseEffects(p,effect2.getString("random"),string,ObjectEffectApiData.TypeEffect.random);
        ApiDataParser.parseEffects(p,effect2.getString("scale_wipe"),string,ObjectEffectApiData.TypeEffect.scale_wipe);
        ApiDataParser.parseEffects(p,effect2.getString("slider"),string,ObjectEffectApiData.TypeEffect.slider);
        ApiDataParser.parseEffects(p,effect2.getString("split"),string,ObjectEffectApiData.TypeEffect.split);
        ApiDataParser.parseEffects(p,effect2.getString("triangle"),string,ObjectEffectApiData.TypeEffect.triangle);
        ApiDataParser.parseEffects(p,effect2.getString("twist"),string,ObjectEffectApiData.TypeEffect.twist);



        // effect3 has the same thumb/theme shape as effect1 but fills outroEffects.
        JSONArray effect3Array = new JSONArray(object.getString("effect3"));
        if (effect3Array.length() > 0) {
            for (int i = 0; i < effect3Array.length(); i++) {
                JSONObject obj = effect3Array.getJSONObject(i);
                String url = obj.getString("thumb");
                String urllow = string + ApiDataParser.decodeUrl(p,url);
                url = obj.getString("theme");


                url = string + ApiDataParser.decodeUrl(p,url);

                String imageName = urllow.substring(urllow.lastIndexOf(
                        "/") + 1);

                ObjectEffectApiData outroEffect = new ObjectEffectApiData();
                outroEffect.setName(imageName);
                outroEffect.setThumbnailUrl(urllow);

                outroEffect.setUrl(url);


                ConfigValuesApiData.outroEffects.add(outroEffect);
            }
        }
    }

    /**
     * Nothing runs here beyond the superclass; results are seen only through the static lists and
     * the owner's response code.
     */
    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
    }
}
