/*
 * Reads an input stream into one string, decodes text stored as reversed Base64, and turns a JSON
 * array of effect entries into ObjectEffectApiData items. Results go into the static lists of
 * ConfigValuesApiData rather than into the parser, and creating a parser empties those lists. So
 * the order is: construct the parser, then call parseEffects. The static helpers take the parser
 * as their first argument, and the decoding ones delegate to its instance method
 * decodeReversedBase64.
 */
package app.slideshow.ui;

import android.content.Context;
import android.util.Base64;

import com.app.videomaker.photomusic.ConfigValuesApiData;
import com.app.videomaker.photomusic.ObjectEffectApiData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiDataParser {

    /**
     * Starts at 403 and changes only through setResponseCode. getResponseCode reads it back.
     */
    public int responseCode = 403;

    /**
     * Constructing a parser empties the five shared lists, so earlier results are lost.
     */
    public ApiDataParser(Context context) {
        ConfigValuesApiData.configFrames.clear();
        ConfigValuesApiData.filterItems.clear();
        ConfigValuesApiData.introEffects.clear();
        ConfigValuesApiData.outroEffects.clear();
        ConfigValuesApiData.showEffects.clear();
    }

    /**
     * Joins lines with no separator, so line breaks are dropped. Returns null on any read error.
     * The stream is closed whether or not every line could be read.
     */
    public static String readStream(ApiDataParser parser, InputStream in) throws IOException {
        String response = null;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            // Grows by string concatenation, one line at a time. An empty stream yields an empty
            // string, not null.
            String str = "";
            while (true) {
                String readLine = reader.readLine();
                if (readLine != null) {
                    str = str + readLine;
                } else {
                    response = str;
                    return response;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        } finally {
            // Runs after the return value is fixed. An IOException thrown by close escapes the
            // method even though the catch above handles read errors.
            in.close();
        }
    }

    public static int getResponseCode(ApiDataParser parser) {
        return parser.responseCode;
    }

    public static int setResponseCode(ApiDataParser parser, int responseCode) {
        parser.responseCode = responseCode;
        // Returns the value it was given, not the previous one.
        return responseCode;
    }

    public static String decodeUrl(ApiDataParser parser, String salt) {
        // Gives null when the text is not valid Base64 after reversal.
        return parser.decodeReversedBase64(salt);
    }


    /**
     * Each entry needs "thumb" and "theme". A missing key or bad JSON stops the loop, and items
     * already appended to showEffects stay there.
     */
    public static void parseEffects(ApiDataParser parser, String jsonResult, String mainUrl, ObjectEffectApiData.TypeEffect effectType) {
        try {
            JSONArray jSONArray = new JSONArray(jsonResult);
            if (jSONArray.length() > 0) {
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    // The decoded path is appended to mainUrl with no separator. If decoding
                    // fails, Java concatenation appends the literal text null.
                    String thumbUrl = mainUrl + parser.decodeReversedBase64(jSONObject.getString("thumb"));
                    String effectUrl = mainUrl + parser.decodeReversedBase64(jSONObject.getString("theme"));
                    // Takes the text after the last slash, so base/x/a.png gives a.png. With no
                    // slash, lastIndexOf returns -1, so the whole URL becomes the name.
                    String substring = thumbUrl.substring(thumbUrl.lastIndexOf("/") + 1);
                    ObjectEffectApiData effectItem = new ObjectEffectApiData();
                    effectItem.name = substring;
                    effectItem.thumbnailUrl = thumbUrl;
                    effectItem.url = effectUrl;
                    ConfigValuesApiData.showEffects.add(effectItem);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    public final String decodeReversedBase64(String salt) {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(salt);
            // Reverses the text before decoding with Base64.DEFAULT (flag 0). Malformed input
            // throws IllegalArgumentException, which the catch turns into null.
            return new String(Base64.decode(builder.reverse().toString().getBytes("UTF-8"), 0), "UTF-8");
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

}
