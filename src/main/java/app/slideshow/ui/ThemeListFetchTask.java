/*
 * Fetches one page of a remote theme category in the background. doInBackground posts app,
 * category and page as a URL-encoded form to ServerConfig.categoryDataUrl and reads the body. It
 * parses a JSON array whose first object carries a status code and a results array, turning each
 * entry into an EffectItem. onPostExecute passes the list, or null on any exception, to the
 * callback on the UI thread.
 */
package app.slideshow.ui;

import android.os.AsyncTask;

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
import org.json.JSONObject;

public class ThemeListFetchTask extends AsyncTask {

    public String appName;
    public String category;
    public String page;

    /**
     * Stays 403 if an exception comes first; becomes 500 on a non-200 HTTP status, or otherwise
     * takes the JSON code field. It is public and can be read after the task ends.
     */
    public int responseCode = 403;

    public ThemeListCallback callback;

    public ThemeListFetchTask(ThemeListCallback _callback, String _category, String _page, String _appName) {

        category = _category;
        page = _page;
        appName = _appName;
        callback = _callback;
    }

    @Override
    public Object doInBackground(Object[] params) {

        ArrayList<EffectItem> list = null;

        try {
            // An empty list comes back when the HTTP status or JSON code isn't 200 or results has
            // no entries; null only on an exception.
            list = new ArrayList<EffectItem>();

            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(ServerConfig.categoryDataUrl);

            List<NameValuePair> param = new ArrayList<NameValuePair>(3);
            param.add(new BasicNameValuePair("app", appName));
            param.add(new BasicNameValuePair("cat", category));
            param.add(new BasicNameValuePair("page", page));

            httpPost.setEntity(new UrlEncodedFormEntity(param));
            httpPost.addHeader("Content-Type", "application/x-www-form-urlencoded");

            HttpResponse response = httpClient.execute(httpPost);
            if (response.getStatusLine().getStatusCode() == 200) {
                InputStream is = response.getEntity().getContent();

                is.toString();

                String result = "";
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        result += line;
                    }
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    result = null;
                }

                result.toString();

                // Expected body is a JSON array whose element 0 holds "code" as a numeric string
                // and, when that is 200, "results" as a JSON array encoded in a string.
                JSONArray jsonArray = new JSONArray(result);
                JSONObject objectRoot = jsonArray.getJSONObject(0);

                responseCode = Integer.parseInt(objectRoot.getString("code"));

                if (responseCode == 200) {
                    JSONArray themesArray = new JSONArray(objectRoot.getString("results"));

                    if (themesArray.length() > 0) {

                        // Each entry needs id, title, video_thumb, video_link, video_zip and
                        // downloads; getString throws on a missing key, turning the whole page
                        // into null.
                        for (int i = 0; i < themesArray.length(); i++) {
                            JSONObject obj = themesArray.getJSONObject(i);
                            obj.getString("title");

                            EffectItem item = new EffectItem();
                            item.id = obj.getString("id");
                            item.title = obj.getString("title");
                            item.videoThumb = obj.getString("video_thumb");
                            item.videoLink = obj.getString("video_link");
                            item.videoZip = obj.getString("video_zip");
                            item.downloads = obj.getString("downloads");

                            list.add(item);
                        }

                    }
                }
            }
            else {
                responseCode = 500; //server error
            }
        } catch (Exception exception) {
            list = null;
        }

        return list;
    }

    @Override
    public void onPostExecute(Object args) {

        ArrayList<EffectItem> list = (ArrayList<EffectItem>)args;

        super.onPostExecute(list);

        // The callback receives null on failure, so it must handle a null list.
        callback.onThemesLoaded(list);
    }

    /**
     * Receives the parsed items, an empty list, or null after a failure.
     */
    public interface ThemeListCallback {
        void onThemesLoaded(ArrayList<EffectItem> items);
    }

}
