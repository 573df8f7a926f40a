/*
 * Background task that POSTs the app name, a key and the user id as form fields to
 * ServerConfig.downloadCountUrl. It reads the reply body into one string and takes the integer
 * "code" field of the first object in the returned JSON array into responseCode. The list it
 * returns is never filled, so callers get an empty list when no exception occurs and null when one
 * does. After the task finishes, onPostExecute only checks the callback.
 */
package app.slideshow.ui;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Objects;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class DataFetchTask extends AsyncTask<String, Void, ArrayList<ThemeGroup>> {
    public String appName;
    public String userId;
    public Callback callback;
    /**
     * Starts at 403 and keeps that value if the request throws before a status is read; otherwise
     * it becomes the server's code, or 500 for a non-200 reply.
     */
    public int responseCode = 403;

    public interface Callback {
    }

    public DataFetchTask(Callback callback, String appName, String userId) {
        this.appName = appName;
        this.callback = callback;
        this.userId = userId;
    }

    @Override
    public ArrayList<ThemeGroup> doInBackground(String... requestArgs) {
        // Stays null when anything in the try block throws, because the assignment below is then
        // skipped.
        ArrayList<ThemeGroup> accumulatedData = null;

        try {
            ArrayList<ThemeGroup> projectsList = new ArrayList<>();

            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(ServerConfig.downloadCountUrl);

            ArrayList<NameValuePair> nameValuePairs = new ArrayList<>(3);
            nameValuePairs.add(new BasicNameValuePair("app", this.appName));
            nameValuePairs.add(new BasicNameValuePair("key", "YOUR_API_KEY"));
            nameValuePairs.add(new BasicNameValuePair("id", userId));

            // The body is the three pairs URL-encoded, e.g. app=...&key=...&id=... in insertion
            // order.
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            httpPost.addHeader("Content-Type", "application/x-www-form-urlencoded");
            HttpResponse response = httpClient.execute(httpPost);

            String message = "";
            // Only a 200 reply has its body read and parsed; any other status is recorded as 500
            // without touching the body.
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                HttpEntity entity = response.getEntity();
                InputStream inputStream = entity.getContent();
                inputStream.toString();

                /**convert response into string*/
                try {
                    BufferedReader bReader = new BufferedReader(new InputStreamReader(inputStream));
                    String responseMessage = "";
                    String readLine;
                    // Lines are joined without separators, so a body split over two lines is
                    // parsed as one continuous JSON text.
                    while ((readLine = bReader.readLine()) != null) {
                        responseMessage = responseMessage + readLine;
                    }
                    message = responseMessage;
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    message = null;
                }
                message.toString();

                // Expects an array whose first object holds code as a string, e.g. [{"code":"7"}]
                // sets responseCode to 7; a non-numeric code throws and is swallowed by the outer
                // catch.
                JSONArray jsonArray = new JSONArray(message);
                JSONObject responseObject = jsonArray.getJSONObject(0);
                int code = Integer.parseInt(responseObject.getString("code"));

                this.responseCode = code;

            } else {
                this.responseCode = 500;
            }
            // Reached only when the request and parsing finished without an exception.
            accumulatedData = projectsList;
        } catch (Exception e) {

        }

        return accumulatedData;
    }

    @Override
    public void onPostExecute(ArrayList<ThemeGroup> arrayList) {
        super.onPostExecute(arrayList);
        // The cast throws ClassCastException for a callback of another type, and requireNonNull
        // throws on null; the result list is not handed on.
        Objects.requireNonNull((VideoListTemplateCallback) callback);
    }
}
