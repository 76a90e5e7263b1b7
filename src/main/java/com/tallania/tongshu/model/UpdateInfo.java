/*
 * Parses the version check reply into an UpdateInfo whose fields are exposed through getters.
 * parse reads seven keys and lets any JSONException propagate to the caller. Null input returns
 * null.
 */
package com.tallania.tongshu.model;

import android.util.Log;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 版本更新实体类
 */
public final class UpdateInfo implements Serializable{

    private int versionNum;
    /**
     * versionCode is kept as a string, while versionNum is an int.
     */
    private String versionCode;
    private String updateLink;
    private int allowMin;
    private String mark;
    private int share;
    private int voice;
    
    /**
     * Every key must be present; a missing one throws, and no partial object is returned.
     */
    public static UpdateInfo parse(String str) throws JSONException {
        if (str == null)
            return null;
        Log.i("update result", str);
        UpdateInfo updateInfo = new UpdateInfo();
        // Takes the first value from JSONTokener.nextValue and casts it, so the text must start
        // with a JSON object.
        JSONObject jsonObject = (JSONObject) new JSONTokener(str)
                .nextValue();
        updateInfo.versionNum = jsonObject.getInt("version_num");
        updateInfo.versionCode = jsonObject.getString("version_code");
        updateInfo.updateLink = jsonObject.getString("update_link");
        updateInfo.allowMin = jsonObject.getInt("allow_min");
        updateInfo.mark = jsonObject.getString("mark");
        updateInfo.share = jsonObject.getInt("share");
        updateInfo.voice = jsonObject.getInt("voice");
        return updateInfo;
    }

	public final int getVoice() {
		return voice;
	}

	public final int getShare() {
		return share;
	}



    public final int getVersionNum() {
        return versionNum;
    }

    public final String getVersionCode() {
        return versionCode;
    }

    public final String getUpdateLink() {
        return updateLink;
    }

    public final String getMark() {
        return mark;
    }

    public final int getAllowMin() {
        return allowMin;
    }
}
