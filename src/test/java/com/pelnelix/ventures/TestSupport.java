package com.pelnelix.ventures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import apiserver.ApiServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** What the tests share: the API server stand-in, a host for fragments, waiting. */
public final class TestSupport {

    /** Starts the API server stand-in at the app's api_base_url over dataFile. */
    public static ApiServer startServer(Path dataFile) throws IOException {
        String baseUrl = RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
        ApiServer server = new ApiServer(Uri.parse(baseUrl).getPort(), dataFile);
        server.start();
        return server;
    }

    /** Writes a data file of messages, typesAndCounts giving each type and how many, and no services. */
    public static void writeMessages(Path dataFile, long createTime, int... typesAndCounts) throws IOException {
        JsonArray messages = new JsonArray();
        for (int i = 0; i + 1 < typesAndCounts.length; i += 2) {
            for (int n = 1; n <= typesAndCounts[i + 1]; n++) {
                JsonObject message = new JsonObject();
                message.addProperty("type", typesAndCounts[i]);
                message.addProperty("userName", "user" + n);
                message.addProperty("createTime", createTime);
                message.addProperty("title", "title" + n);
                message.addProperty("createUid", 100 + n);
                messages.add(message);
            }
        }
        JsonObject data = new JsonObject();
        data.add("messages", messages);
        data.add("services", new JsonObject());
        Files.write(dataFile, data.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Shows fragment in a new activity. */
    public static <F extends Fragment> F show(F fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /** Runs the main looper, letting its clock go on, until condition holds; 10 s at most. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The one view under root that shows text. */
    public static TextView withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        return (TextView) found.get(0);
    }
}
