/*
 * Runs GET requests for JSON arrays on one shared background thread: getList builds the URL from
 * api_base_url, the path and URL-encoded params, and fetch parses the body with GsonUtil's Gson
 * into a list of itemClass. The callback runs on that background thread, so callers switch to the
 * main thread themselves; a non-200 status, an I/O error or bad JSON gives an empty list.
 */
package com.pelnelix.ventures.tools;

import android.content.Context;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.pelnelix.ventures.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * Asks the app's API server (R.string.api_base_url) for a JSON array.
 */
public class ApiClient {

    /**
     * Requests run one at a time, in order; a slow one delays the rest.
     */
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Requests path with params as the query off the main thread, and hands the parsed list to
     * callback on that thread. A failed request gives an empty list.
     */
    public static <T> void getList(Context context, String path, Map<String, Object> params,
                                   Class<T> itemClass, Consumer<List<T>> callback) {
        // Example: path message/list with {page=1, size=10} gives base +
        // message/list?page=1&size=10; empty params still leave a trailing ?.
        String url = context.getString(R.string.api_base_url) + path + "?" + query(params);
        EXECUTOR.execute(() -> callback.accept(fetch(url, itemClass)));
    }

    private static String query(Map<String, Object> params) {
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                if (query.length() > 0) query.append('&');
                // Form encoding applies: a space becomes +, and a null value is sent as the text
                // null.
                query.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return query.toString();
    }

    private static <T> List<T> fetch(String url, Class<T> itemClass) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            // getResponseCode sends the request; anything but 200, even 204, counts as failure.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return new ArrayList<>();
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                List<T> list = GsonUtil.gson.fromJson(reader, TypeToken.getParameterized(List.class, itemClass).getType());
                // Gson yields null for an empty body or a literal null.
                return list == null ? new ArrayList<>() : list;
            }
        } catch (IOException | JsonParseException e) {
            return new ArrayList<>();
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
