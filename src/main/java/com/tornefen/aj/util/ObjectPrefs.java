/*
 * Stores Java-serialized objects as Base64 strings in one private SharedPreferences file named at
 * construction. putObject serializes and writes, getObject reads and deserializes, and clearAll
 * empties the whole file. Objects must be Serializable. Serialization and deserialization errors
 * are printed and swallowed: a failed write leaves the old value, and a failed read returns null.
 */
package com.tornefen.aj.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class ObjectPrefs {
	private String prefsName = null;
	private Context context = null;

	public ObjectPrefs(Context context, String prefsName) {
		this.context = context;
		this.prefsName = prefsName;
	}

	/**
	 * Reads a Base64-encoded serialized object stored under the given key.
	 * 
	 * @param key
	 */
	@SuppressWarnings({ "unchecked" })
	public <T> T getObject(String key, Class<T> cls) {
		// The cast to T is unchecked, so a stored object of another type surfaces as
		// ClassCastException where the caller assigns the result.
		T objectToConvert = null;
		SharedPreferences sp = context.getSharedPreferences(prefsName,
				Activity.MODE_PRIVATE);
		// A missing key returns null without touching the streams.
		if (sp.contains(key)) {
			String convertedToString = sp.getString(key, null);
			// A stored string that isn't valid Base64 makes decode throw IllegalArgumentException,
			// which none of the catches below handle.
			byte[] objectBytesFromPrefs = Base64.decode(convertedToString,
					Base64.DEFAULT);
			ByteArrayInputStream byteArrayIn = new ByteArrayInputStream(
					objectBytesFromPrefs);
			ObjectInputStream in = null;
			try {
				in = new ObjectInputStream(byteArrayIn);
				objectToConvert = (T) in.readObject();
			} catch (StreamCorruptedException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} finally {
				try {
					if (byteArrayIn != null) {
						byteArrayIn.close();
					}
					if (in != null) {
						in.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return objectToConvert;
	}

	/**
	 * Removes every key in this file, not one entry, and commits synchronously.
	 */
	public  void clearAll() {
		SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName,
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
	    editor.clear();
	    editor.commit();
	}

	public  void putObject(String key, Object objectToSave) {
		SharedPreferences prefs = context.getSharedPreferences(prefsName,
				Activity.MODE_PRIVATE);
		ByteArrayOutputStream byteArrayOut = new ByteArrayOutputStream();
		ObjectOutputStream out = null;
		try {
			out = new ObjectOutputStream(byteArrayOut);
			// A non-Serializable object throws NotSerializableException, an IOException, so
			// nothing is written and the previous value stays.
			out.writeObject(objectToSave);
			byte[] bytesToConvert = byteArrayOut.toByteArray();
			String convertedString = new String(Base64.encode(bytesToConvert,
					Base64.DEFAULT));
			SharedPreferences.Editor prefsEditor = prefs.edit();
			prefsEditor.putString(key, convertedString);
			// commit blocks until the value is on disk, so a getObject right after sees it.
			prefsEditor.commit();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (byteArrayOut != null) {
					byteArrayOut.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

}
