/*
 * One default-configured Gson shared by all callers; Gson is thread-safe.
 */
package com.pelnelix.ventures.tools;

import com.google.gson.Gson;

public class GsonUtil {
    public static final Gson gson = new Gson();
}
