package com.umeng.newxp.net;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Stand-in for the Umeng ad SDK's response holder: t is the JSON the ad service answered.
 */
public class o implements Serializable {

	public transient JSONObject t;

	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
		out.writeObject(t == null ? null : t.toString());
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		String s = (String) in.readObject();
		try {
			t = s == null ? null : new JSONObject(s);
		} catch (JSONException e) {
			t = null;
		}
	}
}
