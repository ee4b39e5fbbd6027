package com.pelnelix.ventures.event;

/**
 * An analytics event posted on EventBus. Its data is the event's JSON: KEY_EVENT_ID,
 * KEY_EVENT_TYPE and KEY_EVENT_DATA, the last holding the event body as a JSON string.
 */
public class TMDataStatisticsEvent {
    public static final String KEY_EVENT_ID = "eventId";
    public static final String KEY_EVENT_TYPE = "eventType";
    public static final String KEY_EVENT_DATA = "eventData";

    public static final String EVENT_TYPE_NORMAL = "0";
    public static final String EVENT_TYPE_PAGE_BEGIN = "1";
    public static final String EVENT_TYPE_PAGE_END = "2";

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
