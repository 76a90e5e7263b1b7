/*
 * Fills the static SessionData fields and AppConfig.audioAvailable with a template's name, image
 * count, image size, share link, and image and audio URL lists. loadFromDatabase reads these
 * through three queries on AppConfig.templateDatabase. fetchFromServer reads them from a JSON
 * reply and writes them only after a BatchDownloader run reports success; it also stores the raw
 * JSON as the current URL. Each load replaces the data field with a new SessionData, but the
 * values themselves go through static setters.
 */
package com.tallania.tongshu.collect;

import android.database.Cursor;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.ParseException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.tallania.tongshu.config.HttpUtil;
import com.tallania.tongshu.util.AppConfig;

/**
 * Load template data either from the server or from local database and cache.
 */
public final class TemplateLoader {
    /**
     * Holds the loader that getInstance creates on this object; null until that first call.
     */
    TemplateLoader instance;
    /** Copy of the template data. */
    private SessionData data;
    /** Json representation of template's data. */
    private String jsonResult = null;


    /**
     * Lazily creates and returns the instance held in {@link #instance}.
     * @return The held instance.
     */
    public final TemplateLoader getInstance() {
        if (this.instance == null) {
            this.instance = new TemplateLoader();
        }

        return this.instance;
    }

    /**
     * Load data from local sqlite database and cache with given template id.
     * You should check if data is stored in database by tplId before call
     * this method.
     *
     * If the loading is failed you will get Null pointer exception.
     *
     * @param tplId The template to load.
     */
    public final void loadFromDatabase(final String tplId) {
        int i;
        this.data = new SessionData();
        ArrayList<String> imagesUrl = new ArrayList<String>();
        ArrayList<String> audiosUrl = new ArrayList<String>();

        // The tplId row must exist, because the first row is read without checking the cursor.
        Cursor tplcusor = AppConfig.templateDatabase.queryBookInfo(tplId);
        tplcusor.moveToFirst();
        SessionData.setTplName(
                tplcusor.getString(
                        tplcusor.getColumnIndex("tpl_id")));
        SessionData.setCount(
                tplcusor.getInt(tplcusor.getColumnIndex("image_count")));
        SessionData.setWidth(
                tplcusor.getInt(tplcusor.getColumnIndex("image_width")));
        SessionData.setHeight(
                tplcusor.getInt(tplcusor.getColumnIndex("image_height")));
        SessionData.setShareLink(
                tplcusor.getString(
                        tplcusor.getColumnIndex("share_link")));
        tplcusor.close();

        Cursor imgcursor = AppConfig.templateDatabase.queryBitUrls(tplId);

        // Image URLs are set only when rows exist; with none, the previous SessionData image list
        // is left as it was.
        if ((imgcursor != null) && (imgcursor.getCount() != 0)) {
            imgcursor.moveToFirst();

            // Walks every row in order and reads bitUrl from each; for example, 3 rows give a
            // 3-element list.
            for (i = 0; i < imgcursor.getCount(); i++) {
                imagesUrl.add(
                        imgcursor.getString(imgcursor.getColumnIndex("bitUrl")));
                imgcursor.moveToNext();
            }

            SessionData.setImageUrls(imagesUrl);
        }

        if (imgcursor != null) {
            imgcursor.close();
        }

        Cursor audcursor = AppConfig.templateDatabase.queryAudUrls(tplId);

        // A null audio cursor leaves audioAvailable untouched; an empty one sets it false and
        // keeps the old play list.
        if (audcursor != null) {
            if (audcursor.getCount() != 0) {
                audcursor.moveToFirst();

                for (i = 0; i < audcursor.getCount(); i++) {
                        audiosUrl.add(
                                audcursor.getString(
                                        audcursor.getColumnIndex("audUrl")
                                        )
                                );
                    audcursor.moveToNext();
                }

                audcursor.close();
                SessionData.setPlayImgList(audiosUrl);
                AppConfig.audioAvailable = true;
            } else {
                audcursor.close();
                AppConfig.audioAvailable = false;
            }
        }

    }

    /**
     * Load data from server and cache.
     *
     * If the loading is failed you will get false.
     *
     * @param url
     *            The url of template's configuration.
     * @param id
     *            The template id
     * @return IF loading sucessfully: return true; else return false
     */
    public final boolean fetchFromServer(final String url, final String id) {
        boolean result = false;
        try {
            ArrayList<String> bitmapList = new ArrayList<String>();
            ArrayList<String> playList = new ArrayList<String>();

            // The request is url, then the id parsed as an int, then /1/1; for example, id "007"
            // becomes 7, giving url + "7/1/1". A non-numeric id throws NumberFormatException,
            // which none of the catches below handle, so it reaches the caller.
            this.jsonResult = HttpUtil.get(url + Integer.parseInt(id) + "/1/1");
            // An empty body or the literal text null counts as no data and leaves result false.
            if ((this.jsonResult != null)
                    && (!this.jsonResult.equals(""))
                    && (!this.jsonResult.equals("null"))) {

                Log.i("getdata result", this.jsonResult);

                JSONObject jsonObj = new JSONObject(this.jsonResult);
                // A missing key throws JSONException, which is caught below and returns false;
                // audiolist is required even when audio is 0.
                int audio = jsonObj.getInt("audio_available");
                int count = jsonObj.getInt("image_count");
                int width = jsonObj.getInt("image_width");
                int height = jsonObj.getInt("image_height");

                JSONArray imagelist = jsonObj.getJSONArray("imagelist");
                JSONArray auidolist = jsonObj.getJSONArray("audiolist");
                String shareLink = jsonObj.getString("share_link");

                ArrayList<String> imageUrlList = new ArrayList<String>();
                ArrayList<String> auidoUrlList = new ArrayList<String>();

                for (int j = 0; j < imagelist.length(); j++) {
                    imageUrlList.add((String) imagelist.get(j));
                }

                // Audio URLs are collected only when audio_available is exactly 1; any other value
                // downloads images only.
                if (audio == 1) {
                    for (int i = 0; i < auidolist.length(); i++) {
                        auidoUrlList.add((String) auidolist.get(i));
                    }
                }

                BatchDownloader downloader =
                    new BatchDownloader(id, imageUrlList, auidoUrlList, audio);

                // Downloads are attempted before any session state changes, so a failed download
                // leaves the previous SessionData values intact.
                if (!downloader.runDownloads()) {
                    return false;
                }
                // download OK
                this.data = new SessionData();
                // playImgList is reset to an empty list before audio handling, so a template
                // without audio ends up with an empty play list.
                SessionData.playImgList = new ArrayList<String>();

                for (int j = 0; j < imagelist.length(); j++) {
                    bitmapList.add((String) imagelist.get(j));
                }

                if (audio == 1) {
                    for (int j = 0; j < auidolist.length(); j++) {
                        playList.add((String) auidolist.get(j));
                    }

                    // setPosition receives audio, which is always 1 on this branch.
                    SessionData.setPosition(audio);
                    SessionData.setPlayImgList(playList);
                    AppConfig.audioAvailable = true;
                } else {
                    AppConfig.audioAvailable = false;
                }

                SessionData.setCurrentUrl(this.jsonResult);
                SessionData.setImageUrls(bitmapList);
                SessionData.setTplName(id);
                SessionData.setCount(count);
                SessionData.setWidth(width);
                SessionData.setHeight(height);
                SessionData.setShareLink(shareLink);
                result = true;
            }
        } catch (ParseException e) {
           e.printStackTrace();
        } catch (IOException e) {
           e.printStackTrace();
        } catch (JSONException e) {
           e.printStackTrace();
        }

        // result becomes true only after the parse, the downloads and all setters complete; every
        // caught failure returns false.
        return result;
    }

}
