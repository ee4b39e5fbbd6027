/*
 * Tests what TMZJStatisticsUtil posts on the default EventBus. The test object subscribes around
 * each test and stores each event's parsed data in posted; postedData takes exactly one, checks id
 * and type, and parses the nested eventData, whose EventCode must match the id. One test drives
 * the share, channel, service and page builders, the other feeds reportEvent incomplete input.
 */
package com.pelnelix.ventures.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelnelix.ventures.event.TMDataStatisticsEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TMZJStatisticsUtilTest {
    /**
     * EventBus delivers on the posting thread by default, so posted is filled before each report
     * call returns.
     */
    private final List<JsonObject> posted = new ArrayList<>();
    private final TMZJStatisticsUtil util = TMZJStatisticsUtil.getInstance();

    @Subscribe
    public void onEvent(TMDataStatisticsEvent event) {
        posted.add(JsonParser.parseString(event.getData()).getAsJsonObject());
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        // Unregistering keeps this instance from collecting events of later tests.
        EventBus.getDefault().unregister(this);
    }

    /** The data of the one event posted since the last call, parsed a second time. */
    private JsonObject postedData(String eventId, String eventType) {
        // Exactly one: a builder that posts twice or not at all fails here.
        assertEquals(1, posted.size());
        JsonObject event = posted.remove(0);
        assertEquals(eventId, event.get(TMDataStatisticsEvent.KEY_EVENT_ID).getAsString());
        assertEquals(eventType, event.get(TMDataStatisticsEvent.KEY_EVENT_TYPE).getAsString());
        // eventData is a JSON string inside the JSON, so it is parsed a second time.
        JsonObject data = JsonParser.parseString(event.get(TMDataStatisticsEvent.KEY_EVENT_DATA).getAsString()).getAsJsonObject();
        assertEquals(eventId, data.get("EventCode").getAsString());
        return data;
    }

    @Test
    public void buildersPostTheirEvents() {
        String[] actions = {"微信", "朋友圈", "微博", "钉钉", "qq空间", "qq"};
        // Share types 1 to 6 pick actions in order, e.g. type 3 expects actions[2], 微博.
        for (int shareType = 1; shareType <= 6; shareType++) {
            util.reportShare("1", "news", "2", "channel", "http://link", shareType);
            JsonObject data = postedData("A0022", TMDataStatisticsEvent.EVENT_TYPE_NORMAL);
            assertEquals(actions[shareType - 1], data.get("EventAction").getAsString());
            assertTrue(data.has("EventName"));
        }
        // 7 lies outside 1 to 6: the event is still posted, without EventName or EventAction, and
        // keeps its link.
        util.reportShare("1", "news", "2", "channel", "http://link", 7);
        JsonObject other = postedData("A0022", TMDataStatisticsEvent.EVENT_TYPE_NORMAL);
        assertFalse(other.has("EventName") || other.has("EventAction"));
        assertEquals("http://link", other.get("EventLinkUrl").getAsString());

        util.reportChannelDuration("头条", TMDataStatisticsEvent.EVENT_TYPE_PAGE_END);
        JsonObject channel = postedData("APS0021", TMDataStatisticsEvent.EVENT_TYPE_PAGE_END);
        // Channel events carry C90 as object type and the channel name as action.
        assertEquals("C90", channel.get("EventObjectType").getAsString());
        assertEquals("头条", channel.get("EventAction").getAsString());

        util.reportServiceDuration(TMDataStatisticsEvent.EVENT_TYPE_PAGE_BEGIN);
        postedData("APS0007", TMDataStatisticsEvent.EVENT_TYPE_PAGE_BEGIN);
        util.reportServiceDuration(TMDataStatisticsEvent.EVENT_TYPE_PAGE_END);
        postedData("APS0007", TMDataStatisticsEvent.EVENT_TYPE_PAGE_END);

        util.reportPageDuration("1", "news", "2", "channel", "http://link", 0.75, TMDataStatisticsEvent.EVENT_TYPE_PAGE_BEGIN);
        JsonObject page = postedData("APS0010", TMDataStatisticsEvent.EVENT_TYPE_PAGE_BEGIN);
        // The percent must be a JSON number, not a string, and keep 0.75 exactly.
        assertTrue(page.get("EventPagePercent").getAsJsonPrimitive().isNumber());
        assertEquals(0.75, page.get("EventPagePercent").getAsDouble(), 0);
    }

    @Test
    public void reportEventDropsWhatLacksIdOrData() {
        // Each lacks something: nothing at all, no eventData, no eventId, or no object.
        util.reportEvent("");
        util.reportEvent("{\"eventId\":\"X1\"}");
        util.reportEvent("{\"eventData\":\"{}\"}");
        util.reportEvent((JsonObject) null);
        assertTrue(posted.isEmpty());

        // A complete event passes with its id and type unchanged.
        util.reportEvent("{\"eventId\":\"X1\",\"eventType\":\"0\",\"eventData\":\"{\\\"EventCode\\\":\\\"X1\\\"}\"}");
        postedData("X1", "0");
    }
}
