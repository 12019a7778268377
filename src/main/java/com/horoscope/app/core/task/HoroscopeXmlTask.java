/*
 * Downloads the first URL on a background thread, parses the response as XML and returns the
 * document's root element. onPostExecute then passes that element to the callback on the main
 * thread, always with the encrypted flag false.
 */
package com.horoscope.app.core.task;

import android.os.AsyncTask;
import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

/**
 * Fetches a horoscope XML document and hands its root element to the callback on the main
 * thread. Any failure hands on null.
 */
public class HoroscopeXmlTask extends AsyncTask<String, Void, Element> {

    public interface HoroscopeCallback {
        void onHoroscopeLoaded(Element xml, boolean isencrypted);
    }

    public final HoroscopeCallback callback;

    public HoroscopeXmlTask(HoroscopeCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Element doInBackground(String... urls) {
        try {
            // Only urls[0] is used; any further arguments are ignored.
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            // Try-with-resources closes the stream before the finally block disconnects the
            // connection.
            try (InputStream in = connection.getInputStream()) {
                return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // Any exception, from the network or from parsing, is logged and becomes a null
            // result, which the callback receives as it is.
            Log.e("starsAPP", "Error loading " + urls[0] + ": " + e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Element xml) {
        callback.onHoroscopeLoaded(xml, false);
    }
}
