/*
 * Fetches template categories from the remote API and shows them in the library activity.
 * doInBackground POSTs the app id as a form field, reads the reply as JSON, and builds one
 * ThemeItem per category. onPostExecute, on the UI thread, inserts a Favorite entry and installs a
 * horizontal TemplateAdapter on the activity's category list. A null result instead hides the
 * progress view and shows an error message.
 */
package app.slideshow.ui;

import android.os.AsyncTask;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.app.videomaker.photomusic.LibraryActivityVideoTemplate;
import com.app.videomaker.photomusic.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * AsyncTask to load the template categories of an app from the remote API.
 */
public class TemplateLoadTask extends AsyncTask {
    public String appId;
    public ResultCallback callback;
    /**
     * Starts at 403 and is then set to the server's "code" field, or to 500 when the HTTP status
     * is not 200. onPostExecute does not read it.
     */
    public int responseCode = HttpStatus.SC_FORBIDDEN;

    public TemplateLoadTask(ResultCallback callback, String appId) {
        this.appId = appId;
        this.callback = callback;
    }

    @Override
    public Object doInBackground(Object[] object) {
        String[] arr = (String[]) object;
        ArrayList themeItems;
        try {
            themeItems = new ArrayList<>();
            HttpClient httpClient = new DefaultHttpClient();
            // The request body is the form-encoded pair app=appId sent to allCategoriesUrl.
            HttpPost httpPost = new HttpPost(ServerConfig.allCategoriesUrl);

            ArrayList nameValuePairs = new ArrayList(1);
            nameValuePairs.add(new BasicNameValuePair("app", appId));
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nameValuePairs);
            httpPost.setEntity(entity);
            httpPost.addHeader("Content-Type", "application/x-www-form-urlencoded");
            HttpResponse execute = httpClient.execute(httpPost);
            // A non-200 status returns an empty list, not null, so onPostExecute shows no
            // categories instead of an error.
            if (execute.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                InputStream inputStream = execute.getEntity().getContent();
                inputStream.toString();
                String jsonResponse = null;
                try {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                    jsonResponse = "";
                    // Lines are joined with no separator between them, which leaves valid JSON
                    // intact.
                    while (true) {
                        String temp = bufferedReader.readLine();
                        if (temp == null) {
                            break;
                        }
                        jsonResponse = jsonResponse + temp;
                    }
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    jsonResponse = null;
                }
                jsonResponse.toString();
                // The reply must be a JSON array whose first object has a "code" string and a
                // "results" string, which itself holds a JSON array of categories.
                JSONObject jsonObj = new JSONArray(jsonResponse).getJSONObject(0);
                responseCode = Integer.parseInt(jsonObj.getString("code"));

                // Only a server code of 200 fills the list. Any other code still returns the empty
                // list.
                if (responseCode == HttpStatus.SC_OK) {
                    JSONArray resultsArray = new JSONArray(jsonObj.getString("results"));
                    if (resultsArray.length() > 0) {
                        for (int catIndex = 0; catIndex < resultsArray.length(); catIndex++) {
                            JSONObject categoryJson = resultsArray.getJSONObject(catIndex);
                            ThemeItem themeItem = new ThemeItem();

                            categoryJson.getString("id");
                            // Only the category name is kept. The id and image_url fields are read
                            // but not stored.
                            themeItem.category = categoryJson.getString("category");
                            categoryJson.getString("image_url");

                            themeItems.add(themeItem);
                        }
                    }
                }
            } else {
                responseCode = 500;
            }
        } catch (Exception e) {
            // Any exception yields null, which onPostExecute reports as a failed load.
            return null;
        }
        return themeItems;
    }

    @Override
    public void onPostExecute(Object object) {
        // The result is null only when doInBackground caught an exception.
        ArrayList<ThemeItem> themeItems = (ArrayList<ThemeItem>) object;
        super.onPostExecute(themeItems);
        // callback must be a LibraryTemplateCallback or this cast throws.
        LibraryTemplateCallback loadCallback = (LibraryTemplateCallback) callback;
        // On null the category list stays as it was; the progress view goes and a message says the
        // load failed.
        if (themeItems != null) {
            themeItems.size();
            ArrayList<ThemeItem> categories = new ArrayList<>();
            categories.clear();
            // A "Favorite" entry is inserted as the third category
            for (int i = 0; i < themeItems.size(); i++) {
                if (i == 2) {
                    ThemeItem favorite = new ThemeItem();
                    favorite.category = "Favorite";
                    categories.add(favorite);
                }
                categories.add(themeItems.get(i));
            }
            loadCallback.activity.categoryRecyclerView.setVisibility(View.VISIBLE);
            loadCallback.activity.progressLayout.setVisibility(View.GONE);
            TemplateAdapter adapter = new TemplateAdapter(loadCallback.activity.activity, categories);
            LibraryActivityVideoTemplate activity = loadCallback.activity;
            // A one-span horizontal grid lays the categories out as a single scrolling row.
            activity.categoryRecyclerView.setLayoutManager(new GridLayoutManager(activity.activity, 1, GridLayoutManager.HORIZONTAL, false));
            loadCallback.activity.categoryRecyclerView.setAdapter(adapter);
            // The click listener is set on the adapter after it is attached, and gets both the
            // callback and the adapter.
            adapter.listener = new AdapterClickListener(loadCallback, adapter);
        } else {
            loadCallback.activity.progressLayout.setVisibility(View.GONE);
            MessageHelper.showMessage(loadCallback.activity, loadCallback.activity.getString(R.string.toast_error));
        }
    }

    /**
     * Marker type for the callback. onPostExecute requires the concrete LibraryTemplateCallback.
     */
    public interface ResultCallback {
    }
}
