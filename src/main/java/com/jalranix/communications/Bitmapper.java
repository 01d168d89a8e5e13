/*
 * Opens a network stream on the URL and decodes it, closing the stream even when decoding fails.
 * Any exception, such as a malformed URL or a network error, is logged and gives null.
 */
package com.jalranix.communications;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jalranix.core.Common;

import java.io.InputStream;
import java.net.URL;

public class Bitmapper {

	/**
	 * Fetches the image at the URL and decodes it; null when it can't be fetched or decoded.
	 */
	public static Bitmap loadBitmap(String url) {
		Bitmap theBitmap = null;
		try {
			InputStream in = new URL(url).openStream();
			try {
				theBitmap = BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			Common.Logit("Error loading image - " + e);
		}
		return theBitmap;
	}
}
