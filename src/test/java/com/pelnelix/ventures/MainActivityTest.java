/*
 * Starts the whole app against the API server on api_base_url's port, fed the default data file,
 * and checks the first screen: tab titles equal page_config's plateNames in file order, and the
 * first message list fills with ten rows.
 */
package com.pelnelix.ventures;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;
import apphost.AppHost;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTheTabsOfItsPageConfigAndTheFirstList() throws Exception {
        ApiServer server = TestSupport.startServer(Paths.get(ApiServer.DEFAULT_DATA));
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            List<String> plateNames = new ArrayList<>();
            // Reads page_config itself, the same resource MainActivity passes on, to get the
            // expected titles.
            for (JsonElement entry : JsonParser.parseReader(new InputStreamReader(
                    activity.getResources().openRawResource(R.raw.page_config), StandardCharsets.UTF_8)).getAsJsonArray()) {
                plateNames.add(entry.getAsJsonObject().get("plateName").getAsString());
            }
            assertEquals(plateNames, AppHost.texts(activity.findViewById(R.id.magic_indicator)));
            RecyclerView firstList = activity.findViewById(R.id.rv_message);
            // Rows arrive from ApiClient's thread through the main looper, so the test waits
            // instead of checking once.
            TestSupport.await(() -> firstList.getAdapter().getItemCount() == 10);
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop();
        }
    }
}
