// Stand-in for Firebase Remote Config (the Firebase SDK is not available here). fetchAndActivate()
// fetches a JSON object of key -> value (string or number) with an HTTP GET of the URL in the
// Java system property "remoteconfig.url"; activated values win over the defaults.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private final Map<String, Object> defaults = new HashMap<>();
    private final Map<String, Object> activated = new HashMap<>();
    private FirebaseRemoteConfigSettings settings;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * Replaces the defaults, which answer for every key that the last activated fetch lacks.
     */
    public synchronized void setDefaultsAsync(Map<String, Object> values) {
        defaults.clear();
        defaults.putAll(values);
    }

    /**
     * Kept for the caller's sake; this stand-in fetches on every call whatever the interval.
     */
    public synchronized void setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    /**
     * Fetches on a background thread. On success the fetched values replace the activated ones
     * and the task succeeds with true; with no URL set, a non-200 answer, a body that is not a
     * JSON object or any I/O error the task fails and the activated values stay as they were.
     * Listeners added without an executor run on the main thread.
     */
    public Task<Boolean> fetchAndActivate() {
        final TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        final String address = System.getProperty("remoteconfig.url");
        if (address == null || address.isEmpty()) {
            source.setException(new IOException("remoteconfig.url is not set"));
            return source.getTask();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject(get(address));
                    Map<String, Object> values = new HashMap<>();
                    Iterator<String> keys = json.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        values.put(key, json.get(key));
                    }
                    synchronized (FirebaseRemoteConfig.this) {
                        activated.clear();
                        activated.putAll(values);
                    }
                    source.setResult(true);
                } catch (Exception e) {
                    source.setException(e);
                }
            }
        }, "remote-config-fetch").start();
        return source.getTask();
    }

    private static String get(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + address);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    private synchronized Object value(String key) {
        if (activated.containsKey(key) && activated.get(key) != JSONObject.NULL) {
            return activated.get(key);
        }
        return defaults.get(key);
    }

    /**
     * The value as a number: numbers as they are, text parsed, 0 when missing or not numeric.
     */
    public double getDouble(String key) {
        Object value = value(key);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value != null) {
            try {
                return Double.parseDouble(value.toString().trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * The value as text, "" when neither the fetch nor the defaults have the key.
     */
    public String getString(String key) {
        Object value = value(key);
        return value == null ? "" : value.toString();
    }
}
