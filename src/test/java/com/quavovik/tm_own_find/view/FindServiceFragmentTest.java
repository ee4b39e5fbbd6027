/*
 * Adds FindServiceFragment for plate 5 to a bare FragmentActivity, served by an ApiServer on its
 * default data file, and checks the service names it lists and the statistics events it posts on
 * EventBus. The test subscribes to EventBus itself, asserts that every event carries id APS0007
 * and records the event types in order. A pause and resume must leave the list unchanged and add
 * one page-end and one page-begin event after the first page-begin.
 */
package com.quavovik.tm_own_find.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import apiserver.ApiServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelnelix.ventures.TestSupport;
import com.pelnelix.ventures.event.TMDataStatisticsEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FindServiceFragmentTest {
    private final List<String> eventTypes = new ArrayList<>();
    private ApiServer server;

    @Subscribe
    public void onEvent(TMDataStatisticsEvent event) {
        // The event's data is a JSON string; only its type is kept, for the order check at the
        // end.
        JsonObject json = JsonParser.parseString(event.getData()).getAsJsonObject();
        assertEquals("APS0007", json.get(TMDataStatisticsEvent.KEY_EVENT_ID).getAsString());
        eventTypes.add(json.get(TMDataStatisticsEvent.KEY_EVENT_TYPE).getAsString());
    }

    @Before
    public void setUp() throws Exception {
        // Registered before the fragment is added, so the first page-begin event is recorded too.
        EventBus.getDefault().register(this);
        server = TestSupport.startServer(Paths.get(ApiServer.DEFAULT_DATA));
    }

    @After
    public void tearDown() {
        server.stop();
        EventBus.getDefault().unregister(this);
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) names.add((String) list.getAdapter().getItem(i));
        return names;
    }

    @Test
    public void listsItsPlateServicesOnFirstResumeAndReportsEachResumeAndPause() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FindServiceFragment fragment = new FindServiceFragment();
        Bundle args = new Bundle();
        args.putInt("plate_id", 5);
        fragment.setArguments(args);
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The fragment's root view is the ListView itself.
        ListView list = (ListView) fragment.requireView();
        // The services arrive asynchronously, so wait until the adapter is filled.
        TestSupport.await(() -> list.getAdapter().getCount() > 0);
        List<String> services = Arrays.asList("社保查询", "公积金查询", "交通违章", "医院挂号", "天气预报");
        assertEquals(services, names(list));

        controller.pause().resume();
        // Sleeps, then advances the main looper, so anything posted after the resume has landed
        // before the list and events are checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(services, names(list));
        assertEquals(Arrays.asList(TMDataStatisticsEvent.EVENT_TYPE_PAGE_BEGIN, TMDataStatisticsEvent.EVENT_TYPE_PAGE_END,
                TMDataStatisticsEvent.EVENT_TYPE_PAGE_BEGIN), eventTypes);
    }
}
