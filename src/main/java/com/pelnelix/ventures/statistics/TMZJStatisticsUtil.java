/*
 * Builds analytics events for user actions (app start, navigation, search, channel switches, list
 * clicks, comments, likes, favourites, shares, link copies, notification opens and page stay
 * times) and hands them to the default EventBus. Each report method fills an outer JsonObject with
 * an event id and an event type. It then fills a second JsonObject with EventCode, EventName,
 * PageType and the caller's object fields, serializes it to a string and stores that string as the
 * outer object's data value. All of them end in reportEvent(JsonObject), which checks the keys,
 * wraps the outer object in a TMDataStatisticsEvent and posts it; callers reach the methods
 * through getInstance().
 */
package com.pelnelix.ventures.statistics;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.event.TMDataStatisticsEvent;
import com.pelnelix.ventures.tools.GsonUtil;

import org.greenrobot.eventbus.EventBus;

public class TMZJStatisticsUtil {
    /**
     * Each method writes one of these codes both as the outer event id and as the inner EventCode,
     * so both always carry the same value. Several methods share a code and differ only in
     * EventName and PageType, so receivers must look at those fields to tell them apart.
     */
    public static String ZJ_STATISTICS_EVENT_ID_APP_START = "AS0000";
    public static String ZJ_STATISTICS_EVENT_ID_PAGE_DURATION = "APS0010";//页面停留时长
    public static String ZJ_STATISTICS_EVENT_ID_SERVICE_DURATION = "APS0007";//服务页停留时长
    public static String ZJ_STATISTICS_EVENT_ID_CHANNEL_DURATION = "APS0021";//频道停留时长
    public static String ZJ_STATISTICS_EVENT_ID_SUBSCRIBE_HOME_DURATION = "APS0003";//地方号主页停留时长
    /**
     * The digit-only codes are sent as strings exactly like the letter-prefixed ones; nothing here
     * converts them to numbers.
     */
    public static String ZJ_STATISTICS_EVENT_ID_CLICK_NAVIGATION_BAR = "10001";
    public static String ZJ_STATISTICS_EVENT_ID_SEARCH = "A0013";
    public static String ZJ_STATISTICS_EVENT_ID_SWITCH_CHANNEL = "20001";
    public static String ZJ_STATISTICS_EVENT_ID_CLICK_NEWS = "20002";
    public static String ZJ_STATISTICS_EVENT_ID_CLICK_SERVICE = "30001";
    public static String ZJ_STATISTICS_EVENT_ID_CLICK_NOTIFICATION = "40001";
    public static String ZJ_STATISTICS_EVENT_ID_COMMENT = "A0023";
    public static String ZJ_STATISTICS_EVENT_ID_PRAISE = "A0021";
    public static String ZJ_STATISTICS_EVENT_ID_COLLECT = "A0024";
    public static String ZJ_STATISTICS_EVENT_ID_CANCEL_COLLECT = "A0124";
    public static String ZJ_STATISTICS_EVENT_ID_COPY_LINK = "A0030";
    public static String ZJ_STATISTICS_EVENT_ID_DELETE_COMMENT = "A0123";
    /**
     * Used by reportShare for every share target; the target is told apart only by the EventName
     * and EventAction that shareType selects.
     */
    public static String ZJ_STATISTICS_EVENT_ID_CANCEL_SHARE = "A0022";

    /**
     * Created on the first getInstance() call and reused afterwards; the object has no fields of
     * its own, so it carries no state between reports.
     */
    private static TMZJStatisticsUtil instance;

    /**
     * Returns the shared instance, creating it on the first call while the field is still null.
     */
    public static TMZJStatisticsUtil getInstance() {
         if (instance ==null){
              instance = new TMZJStatisticsUtil();
         }
         return instance;
   }

    /**
     * Private so that instances come only from getInstance().
     */
    private TMZJStatisticsUtil(){

    }

    /**
     * Sends only the code and the event name in the data object, with no PageType and no object
     * fields.
     */
    public void reportAppStart(){
        JsonObject eventJson = new JsonObject();
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_ID,ZJ_STATISTICS_EVENT_ID_APP_START);
        // EVENT_TYPE_NORMAL marks a one-off event; only the four stay-time reports take the type
        // from their caller instead.
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_TYPE,TMDataStatisticsEvent.EVENT_TYPE_NORMAL);
        JsonObject dataJson = new JsonObject();
        dataJson.addProperty("EventCode",ZJ_STATISTICS_EVENT_ID_APP_START);
        dataJson.addProperty("EventName","客户端启动");
        // The data object is stored as a JSON string, not as a nested object, so the payload is
        // double encoded and a receiver must parse this string again to read EventCode and the
        // rest. Every report method below follows the same pattern.
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_DATA,GsonUtil.gson.toJson(dataJson));
        reportEvent(eventJson);
    }

    /**
     * eventAction is stored under EventAction as given, and PageType is fixed to the home-page
     * value, so every call is recorded as coming from the home page.
     */
    public void reportClickNavigationBar(String eventAction){
        JsonObject eventJson = new JsonObject();
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_ID,ZJ_STATISTICS_EVENT_ID_CLICK_NAVIGATION_BAR);
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_TYPE,TMDataStatisticsEvent.EVENT_TYPE_NORMAL);
        JsonObject dataJson = new JsonObject();
        dataJson.addProperty("EventCode",ZJ_STATISTICS_EVENT_ID_CLICK_NAVIGATION_BAR);
        dataJson.addProperty("EventName","导航栏点击");
        dataJson.addProperty("EventAction",eventAction);
        dataJson.addProperty("PageType","首页");
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_DATA,GsonUtil.gson.toJson(dataJson));
        reportEvent(eventJson);
    }

    /**
     * The search word is reported exactly as passed; this method neither trims nor checks it, so
     * an empty or null word is still posted.
     */
    public void reportSearch(String eventSearchWord){
        JsonObject eventJson = new JsonObject();
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_ID,ZJ_STATISTICS_EVENT_ID_SEARCH);
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_TYPE,TMDataStatisticsEvent.EVENT_TYPE_NORMAL);
        JsonObject dataJson = new JsonObject();
        dataJson.addProperty("EventCode",ZJ_STATISTICS_EVENT_ID_SEARCH);
        dataJson.addProperty("EventName","点击搜索");
        dataJson.addProperty("PageType","首页");
        dataJson.addProperty("EventSearchWord",eventSearchWord);
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_DATA,GsonUtil.gson.toJson(dataJson));
        reportEvent(eventJson);
    }

    /**
     * Same shape as reportClickNavigationBar but with the channel-switch code; eventAction holds
     * whatever action text the caller passes.
     */
    public void reportSwitchChannel(String eventAction){
        JsonObject eventJson = new JsonObject();
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_ID,ZJ_STATISTICS_EVENT_ID_SWITCH_CHANNEL);
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_TYPE,TMDataStatisticsEvent.EVENT_TYPE_NORMAL);
        JsonObject dataJson = new JsonObject();
        dataJson.addProperty("EventCode",ZJ_STATISTICS_EVENT_ID_SWITCH_CHANNEL);
        dataJson.addProperty("EventName","频道切换");
        dataJson.addProperty("PageType","首页");
        dataJson.addProperty("EventAction",eventAction);
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_DATA,GsonUtil.gson.toJson(dataJson));
        reportEvent(eventJson);
    }

    /**
     * The event type comes from the caller, so a begin call and a matching end call are needed to
     * make one stay time. This is the only method that sets EventObjectType to C90; every other
     * method that sets an object type uses C01.
     */
    public void reportChannelDuration(String eventAction,String eventType){
        JsonObject eventJson = new JsonObject();
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_ID,ZJ_STATISTICS_EVENT_ID_CHANNEL_DURATION);
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_TYPE,eventType);
        JsonObject dataJson = new JsonObject();
        dataJson.addProperty("EventCode",ZJ_STATISTICS_EVENT_ID_CHANNEL_DURATION);
        dataJson.addProperty("EventName","频道停留时长");
        dataJson.addProperty("PageType","首页");
        dataJson.addProperty("EventObjectType","C90");
        dataJson.addProperty("EventAction",eventAction);
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_DATA,GsonUtil.gson.toJson(dataJson));
        reportEvent(eventJson);
    }

    /**
     * Home-page list click with SelfObjectId, object name and channel class id and name, but no
     * link URL. reportClickNews4Subscribe sends the same code from another page with more fields.
     */
    public void reportClickNews(String selfObjectId,String eventObjectName,String eventChannelClassId,String eventChannelClassName){
        JsonObject eventJson = new JsonObject();
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_ID,ZJ_STATISTICS_EVENT_ID_CLICK_NEWS);
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_TYPE,TMDataStatisticsEvent.EVENT_TYPE_NORMAL);
        JsonObject dataJson = new JsonObject();
        dataJson.addProperty("EventCode",ZJ_STATISTICS_EVENT_ID_CLICK_NEWS);
        dataJson.addProperty("EventName","新闻列表点击");
        dataJson.addProperty("PageType","首页");
        dataJson.addProperty("EventObjectType","C01");
        dataJson.addProperty("SelfObjectId",selfObjectId);
        dataJson.addProperty("EventObjectName",eventObjectName);
        dataJson.addProperty("EventChannelClassId",eventChannelClassId);
        dataJson.addProperty("EventChannelClassName",eventChannelClassName);
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_DATA,GsonUtil.gson.toJson(dataJson));
        reportEvent(eventJson);
    }

    /**
     * Shares its code and field list with reportComment4List; only EventName and PageType differ,
     * which is how a receiver separates a comment sent from the detail page from one sent from the
     * comment page.
     */
    public void reportComment(String selfObjectId,String eventObjectName,String eventChannelClassId,String eventChannelClassName,String eventLinkUrl){
        JsonObject eventJson = new JsonObject();
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_ID,ZJ_STATISTICS_EVENT_ID_COMMENT);
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_TYPE,TMDataStatisticsEvent.EVENT_TYPE_NORMAL);
        JsonObject dataJson = new JsonObject();
        dataJson.addProperty("EventCode",ZJ_STATISTICS_EVENT_ID_COMMENT);
        dataJson.addProperty("EventName","文章评论成功");
        dataJson.addProperty("PageType","新闻详情页");
        dataJson.addProperty("EventObjectType","C01");
        dataJson.addProperty("SelfObjectId",selfObjectId);
        dataJson.addProperty("EventObjectName",eventObjectName);
        dataJson.addProperty("EventChannelClassId",eventChannelClassId);
        dataJson.addProperty("EventChannelClassName",eventChannelClassName);
        dataJson.addProperty("EventLinkUrl",eventLinkUrl);
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_DATA,GsonUtil.gson.toJson(dataJson));
        reportEvent(eventJson);
    }

    /**
     * Payload is identical to reportComment apart from EventName and PageType, so a field added to
     * one should be added to the other to keep the two comparable.
     */
    public void reportComment4List(String selfObjectId,String eventObjectName,String eventChannelClassId,String eventChannelClassName,String eventLinkUrl){
        JsonObject eventJson = new JsonObject();
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_ID,ZJ_STATISTICS_EVENT_ID_COMMENT);
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_TYPE,TMDataStatisticsEvent.EVENT_TYPE_NORMAL);
        JsonObject dataJson = new JsonObject();
        dataJson.addProperty("EventCode",ZJ_STATISTICS_EVENT_ID_COMMENT);
        dataJson.addProperty("EventName","发表评论成功");
        dataJson.addProperty("PageType","评论页");
        dataJson.addProperty("EventObjectType","C01");
        dataJson.addProperty("SelfObjectId",selfObjectId);
        dataJson.addProperty("EventObjectName",eventObjectName);
        dataJson.addProperty("EventChannelClassId",eventChannelClassId);
        dataJson.addProperty("EventChannelClassName",eventChannelClassName);
        dataJson.addProperty("EventLinkUrl",eventLinkUrl);
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_DATA,GsonUtil.gson.toJson(dataJson));
        reportEvent(eventJson);
    }

    /**
     * Uses the same PRAISE code as reportPraise; the comment-page PageType and its own EventName
     * are what separate a like on a comment from a like on an article.
     */
    public void reportPraiseComment(String selfObjectId,String eventObjectName,String eventChannelClassId,String eventChannelClassName,String eventLinkUrl){
        JsonObject eventJson = new JsonObject();
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_ID,ZJ_STATISTICS_EVENT_ID_PRAISE);
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_TYPE,TMDataStatisticsEvent.EVENT_TYPE_NORMAL);
        JsonObject dataJson = new JsonObject();
        dataJson.addProperty("EventCode",ZJ_STATISTICS_EVENT_ID_PRAISE);
        dataJson.addProperty("EventName","评论点赞");
        dataJson.addProperty("PageType","评论页");
        dataJson.addProperty("EventObjectType","C01");
        dataJson.addProperty("SelfObjectId",selfObjectId);
        dataJson.addProperty("EventObjectName",eventObjectName);
        dataJson.addProperty("EventChannelClassId",eventChannelClassId);
        dataJson.addProperty("EventChannelClassName",eventChannelClassName);
        dataJson.addProperty("EventLinkUrl",eventLinkUrl);
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_DATA,GsonUtil.gson.toJson(dataJson));
        reportEvent(eventJson);
    }

    /**
     * Reports a deleted comment with the comment-page PageType; the five string arguments fill the
     * same fields as the other comment reports.
     */
    public void reportDeleteComment(String selfObjectId,String eventObjectName,String eventChannelClassId,String eventChannelClassName,String eventLinkUrl){
        JsonObject eventJson = new JsonObject();
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_ID,ZJ_STATISTICS_EVENT_ID_DELETE_COMMENT);
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_TYPE,TMDataStatisticsEvent.EVENT_TYPE_NORMAL);
        JsonObject dataJson = new JsonObject();
        dataJson.addProperty("EventCode",ZJ_STATISTICS_EVENT_ID_DELETE_COMMENT);
        dataJson.addProperty("EventName","删除评论");
        dataJson.addProperty("PageType","评论页");
        dataJson.addProperty("EventObjectType","C01");
        dataJson.addProperty("SelfObjectId",selfObjectId);
        dataJson.addProperty("EventObjectName",eventObjectName);
        dataJson.addProperty("EventChannelClassId",eventChannelClassId);
        dataJson.addProperty("EventChannelClassName",eventChannelClassName);
        dataJson.addProperty("EventLinkUrl",eventLinkUrl);
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_DATA,GsonUtil.gson.toJson(dataJson));
        reportEvent(eventJson);
    }

    /**
     * Detail-page like under the PRAISE code; reportPraiseComment is the other method that sends
     * this code.
     */
    public void reportPraise(String selfObjectId,String eventObjectName,String eventChannelClassId,String eventChannelClassName,String eventLinkUrl){
        JsonObject eventJson = new JsonObject();
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_ID,ZJ_STATISTICS_EVENT_ID_PRAISE);
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_TYPE,TMDataStatisticsEvent.EVENT_TYPE_NORMAL);
        JsonObject dataJson = new JsonObject();
        dataJson.addProperty("EventCode",ZJ_STATISTICS_EVENT_ID_PRAISE);
        dataJson.addProperty("EventName","点击点赞");
        dataJson.addProperty("PageType","新闻详情页");
        dataJson.addProperty("EventObjectType","C01");
        dataJson.addProperty("SelfObjectId",selfObjectId);
        dataJson.addProperty("EventObjectName",eventObjectName);
        dataJson.addProperty("EventChannelClassId",eventChannelClassId);
        dataJson.addProperty("EventChannelClassName",eventChannelClassName);
        dataJson.addProperty("EventLinkUrl",eventLinkUrl);
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_DATA,GsonUtil.gson.toJson(dataJson));
        reportEvent(eventJson);
    }

    /**
     * reportCollect and reportCancelCollect send the same fields under two different codes, so the
     * action is carried by the code rather than by a flag in the data.
     */
    public void reportCollect(String selfObjectId,String eventObjectName,String eventChannelClassId,String eventChannelClassName,String eventLinkUrl){
        JsonObject eventJson = new JsonObject();
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_ID,ZJ_STATISTICS_EVENT_ID_COLLECT);
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_TYPE,TMDataStatisticsEvent.EVENT_TYPE_NORMAL);
        JsonObject dataJson = new JsonObject();
        dataJson.addProperty("EventCode",ZJ_STATISTICS_EVENT_ID_COLLECT);
        dataJson.addProperty("EventName","点击收藏");
        dataJson.addProperty("PageType","新闻详情页");
        dataJson.addProperty("EventObjectType","C01");
        dataJson.addProperty("SelfObjectId",selfObjectId);
        dataJson.addProperty("EventObjectName",eventObjectName);
        dataJson.addProperty("EventChannelClassId",eventChannelClassId);
        dataJson.addProperty("EventChannelClassName",eventChannelClassName);
        dataJson.addProperty("EventLinkUrl",eventLinkUrl);
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_DATA,GsonUtil.gson.toJson(dataJson));
        reportEvent(eventJson);
    }

    public void reportCancelCollect(String selfObjectId,String eventObjectName,String eventChannelClassId,String eventChannelClassName,String eventLinkUrl){
        JsonObject eventJson = new JsonObject();
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_ID,ZJ_STATISTICS_EVENT_ID_CANCEL_COLLECT);
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_TYPE,TMDataStatisticsEvent.EVENT_TYPE_NORMAL);
        JsonObject dataJson = new JsonObject();
        dataJson.addProperty("EventCode",ZJ_STATISTICS_EVENT_ID_CANCEL_COLLECT);
        dataJson.addProperty("EventName","取消收藏");
        dataJson.addProperty("PageType","新闻详情页");
        dataJson.addProperty("EventObjectType","C01");
        dataJson.addProperty("SelfObjectId",selfObjectId);
        dataJson.addProperty("EventObjectName",eventObjectName);
        dataJson.addProperty("EventChannelClassId",eventChannelClassId);
        dataJson.addProperty("EventChannelClassName",eventChannelClassName);
        dataJson.addProperty("EventLinkUrl",eventLinkUrl);
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_DATA,GsonUtil.gson.toJson(dataJson));
        reportEvent(eventJson);
    }

    /**
     * Only EventName and EventAction depend on shareType, so the shared fields are filled first
     * and the branch adds these two last. Values 1 to 6 each select one target; for example
     * shareType 6 sets EventAction to "qq". Any other value, such as 0 or 7, adds neither key, and
     * the event is still posted without an EventName.
     */
    public void reportShare(String selfObjectId, String eventObjectName, String eventChannelClassId, String eventChannelClassName, String eventLinkUrl,int shareType){
        JsonObject eventJson = new JsonObject();
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_ID,ZJ_STATISTICS_EVENT_ID_CANCEL_SHARE);
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_TYPE,TMDataStatisticsEvent.EVENT_TYPE_NORMAL);
        JsonObject dataJson = new JsonObject();
        dataJson.addProperty("EventCode",ZJ_STATISTICS_EVENT_ID_CANCEL_SHARE);
        dataJson.addProperty("PageType","新闻详情页");
        dataJson.addProperty("EventObjectType","C01");
        dataJson.addProperty("SelfObjectId",selfObjectId);
        dataJson.addProperty("EventObjectName",eventObjectName);
        dataJson.addProperty("EventChannelClassId",eventChannelClassId);
        dataJson.addProperty("EventChannelClassName",eventChannelClassName);
        dataJson.addProperty("EventLinkUrl",eventLinkUrl);
        if (shareType == 1){
            dataJson.addProperty("EventName","分享到微信成功");
            dataJson.addProperty("EventAction","微信");
        } else if (shareType == 2){
            dataJson.addProperty("EventName","分享到朋友圈成功");
            dataJson.addProperty("EventAction","朋友圈");
        } else if (shareType == 3){
            dataJson.addProperty("EventName","分享到微博成功");
            dataJson.addProperty("EventAction","微博");
        } else if (shareType == 4){
            dataJson.addProperty("EventName","分享到钉钉成功");
            dataJson.addProperty("EventAction","钉钉");
        } else if (shareType == 5){
            dataJson.addProperty("EventName","分享到QQ空间成功");
            dataJson.addProperty("EventAction","qq空间");
        } else if (shareType == 6){
            dataJson.addProperty("EventName","分享到QQ成功");
            dataJson.addProperty("EventAction","qq");
        }
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_DATA,GsonUtil.gson.toJson(dataJson));
        reportEvent(eventJson);
    }

    /**
     * Copy-link report with the same detail-page fields as the like and favourite reports and no
     * extra action value.
     */
    public void reportCopyLink(String selfObjectId,String eventObjectName,String eventChannelClassId,String eventChannelClassName,String eventLinkUrl){
        JsonObject eventJson = new JsonObject();
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_ID,ZJ_STATISTICS_EVENT_ID_COPY_LINK);
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_TYPE,TMDataStatisticsEvent.EVENT_TYPE_NORMAL);
        JsonObject dataJson = new JsonObject();
        dataJson.addProperty("EventCode",ZJ_STATISTICS_EVENT_ID_COPY_LINK);
        dataJson.addProperty("EventName","复制链接");
        dataJson.addProperty("PageType","新闻详情页");
        dataJson.addProperty("EventObjectType","C01");
        dataJson.addProperty("SelfObjectId",selfObjectId);
        dataJson.addProperty("EventObjectName",eventObjectName);
        dataJson.addProperty("EventChannelClassId",eventChannelClassId);
        dataJson.addProperty("EventChannelClassName",eventChannelClassName);
        dataJson.addProperty("EventLinkUrl",eventLinkUrl);
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_DATA,GsonUtil.gson.toJson(dataJson));
        reportEvent(eventJson);
    }

    /**
     * eventPagePercent is added as a JSON number, the only numeric value any method here puts in
     * the data. Its range is not checked, so whether it holds a fraction or a percentage is up to
     * the caller. As with the other stay-time reports, eventType comes from the caller.
     */
    public void reportPageDuration(String selfObjectId,String eventObjectName,String eventChannelClassId,String eventChannelClassName,String eventLinkUrl,double eventPagePercent,String eventType){
        JsonObject eventJson = new JsonObject();
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_ID,ZJ_STATISTICS_EVENT_ID_PAGE_DURATION);
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_TYPE,eventType);
        JsonObject dataJson = new JsonObject();
        dataJson.addProperty("EventCode",ZJ_STATISTICS_EVENT_ID_PAGE_DURATION);
        dataJson.addProperty("EventName","页面停留时长");
        dataJson.addProperty("PageType","新闻详情页");
        dataJson.addProperty("EventObjectType","C01");
        dataJson.addProperty("SelfObjectId",selfObjectId);
        dataJson.addProperty("EventObjectName",eventObjectName);
        dataJson.addProperty("EventChannelClassId",eventChannelClassId);
        dataJson.addProperty("EventChannelClassName",eventChannelClassName);
        dataJson.addProperty("EventLinkUrl",eventLinkUrl);
        dataJson.addProperty("EventPagePercent",eventPagePercent);
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_DATA,GsonUtil.gson.toJson(dataJson));
        reportEvent(eventJson);
    }

    /**
     * Sends the same CLICK_NEWS code as reportClickNews but with its own EventName and PageType
     * and with EventObjectClassId, EventObjectClassName and EventLinkUrl added. Receivers must
     * therefore expect two data shapes under that code.
     */
    public void reportClickNews4Subscribe(String selfObjectId,String eventObjectName,String eventChannelClassId,String eventChannelClassName,String eventObjectClassId,String eventObjectClassName,String eventLinkUrl){
        JsonObject eventJson = new JsonObject();
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_ID,ZJ_STATISTICS_EVENT_ID_CLICK_NEWS);
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_TYPE,TMDataStatisticsEvent.EVENT_TYPE_NORMAL);
        JsonObject dataJson = new JsonObject();
        dataJson.addProperty("EventCode",ZJ_STATISTICS_EVENT_ID_CLICK_NEWS);
        dataJson.addProperty("EventName","稿件列表点击");
        dataJson.addProperty("PageType","地方号主页");
        dataJson.addProperty("EventObjectType","C01");
        dataJson.addProperty("SelfObjectId",selfObjectId);
        dataJson.addProperty("EventObjectName",eventObjectName);
        dataJson.addProperty("EventChannelClassId",eventChannelClassId);
        dataJson.addProperty("EventChannelClassName",eventChannelClassName);
        dataJson.addProperty("EventObjectClassId",eventObjectClassId);
        dataJson.addProperty("EventObjectClassName",eventObjectClassName);
        dataJson.addProperty("EventLinkUrl",eventLinkUrl);
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_DATA,GsonUtil.gson.toJson(dataJson));
        reportEvent(eventJson);
    }

    /**
     * Stay time on that home page: the caller passes begin or end as eventType. The object class
     * id and name identify the page, so a begin call and its end call should carry the same pair.
     */
    public void reportSubscribeHomeDuration(String eventObjectClassId,String eventObjectClassName,String eventType){
        JsonObject eventJson = new JsonObject();
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_ID,ZJ_STATISTICS_EVENT_ID_SUBSCRIBE_HOME_DURATION);
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_TYPE,eventType);
        JsonObject dataJson = new JsonObject();
        dataJson.addProperty("EventCode",ZJ_STATISTICS_EVENT_ID_SUBSCRIBE_HOME_DURATION);
        dataJson.addProperty("EventName","地方号主页停留时长");
        dataJson.addProperty("PageType","地方号主页");
        dataJson.addProperty("EventObjectType","C01");
        dataJson.addProperty("EventObjectClassId",eventObjectClassId);
        dataJson.addProperty("EventObjectClassName",eventObjectClassName);
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_DATA,GsonUtil.gson.toJson(dataJson));
        reportEvent(eventJson);
    }

    /**
     * Takes no arguments, so the event records only that a service click happened, not which
     * service was chosen.
     */
    public void reportClickService(){
        JsonObject eventJson = new JsonObject();
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_ID,ZJ_STATISTICS_EVENT_ID_CLICK_SERVICE);
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_TYPE,TMDataStatisticsEvent.EVENT_TYPE_NORMAL);
        JsonObject dataJson = new JsonObject();
        dataJson.addProperty("EventCode",ZJ_STATISTICS_EVENT_ID_CLICK_SERVICE);
        dataJson.addProperty("EventName","点击服务");
        dataJson.addProperty("PageType","服务");
        dataJson.addProperty("EventObjectType","C01");
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_DATA,GsonUtil.gson.toJson(dataJson));
        reportEvent(eventJson);
    }

    /**
     * The caller's event type (EVENT_TYPE_PAGE_BEGIN on entering the service page,
     * EVENT_TYPE_PAGE_END on leaving it) is what pairs the two calls into a stay time.
     */
    public void reportServiceDuration(String eventType){
        JsonObject eventJson = new JsonObject();
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_ID,ZJ_STATISTICS_EVENT_ID_SERVICE_DURATION);
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_TYPE,eventType);
        JsonObject dataJson = new JsonObject();
        dataJson.addProperty("EventCode",ZJ_STATISTICS_EVENT_ID_SERVICE_DURATION);
        dataJson.addProperty("EventName","服务页停留时长");
        dataJson.addProperty("PageType","服务");
        dataJson.addProperty("EventObjectType","C01");
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_DATA,GsonUtil.gson.toJson(dataJson));
        reportEvent(eventJson);
    }

    /**
     * The only report that sends EventObjectId as well as SelfObjectId; EventAction is fixed and
     * PageType names the notification bar as the origin.
     */
    public void reportClickNotification(String eventObjectId,String selfObjectId,String eventObjectName,String eventChannelClassId,String eventChannelClassName,String eventLinkUrl){
        JsonObject eventJson = new JsonObject();
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_ID,ZJ_STATISTICS_EVENT_ID_CLICK_NOTIFICATION);
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_TYPE,TMDataStatisticsEvent.EVENT_TYPE_NORMAL);
        JsonObject dataJson = new JsonObject();
        dataJson.addProperty("EventCode",ZJ_STATISTICS_EVENT_ID_CLICK_NOTIFICATION);
        dataJson.addProperty("EventName","推送消息打开");
        dataJson.addProperty("EventAction","推送打开");
        dataJson.addProperty("PageType","通知栏");
        dataJson.addProperty("EventObjectType","C01");
        dataJson.addProperty("EventObjectId",eventObjectId);
        dataJson.addProperty("SelfObjectId",selfObjectId);
        dataJson.addProperty("EventObjectName",eventObjectName);
        dataJson.addProperty("EventChannelClassId",eventChannelClassId);
        dataJson.addProperty("EventChannelClassName",eventChannelClassName);
        dataJson.addProperty("EventLinkUrl",eventLinkUrl);
        eventJson.addProperty(TMDataStatisticsEvent.KEY_EVENT_DATA,GsonUtil.gson.toJson(dataJson));
        reportEvent(eventJson);
    }

     /**
      * For callers that already hold a JSON string: Gson parses it into a JsonObject, which then
      * goes through the same key check, so a string lacking eventId or eventData is dropped
      * without error. Malformed JSON makes Gson throw rather than return.
      */
     public void reportEvent(String eventJsonStr){
        JsonObject jsonObject = GsonUtil.gson.fromJson(eventJsonStr,JsonObject.class);
        reportEvent(jsonObject);
    }

    /**
     * Builds the outer object with the literal keys eventId and eventData and serializes
     * eventDataJson to a string, as the typed methods do. Unlike them it adds no event type key,
     * so events sent this way carry no type.
     */
    public void reportEvent(String eventId,JsonObject eventDataJson){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("eventId",eventId);
        jsonObject.addProperty("eventData",GsonUtil.gson.toJson(eventDataJson));
        reportEvent(jsonObject);
    }

    /**
     * Every report passes through here. An event is posted only when the object is non-null and
     * has both an eventId and an eventData key; otherwise it is dropped without error. The typed
     * builders add their keys through TMDataStatisticsEvent constants, so those constants must
     * equal these literals or their events are dropped.
     */
    public void reportEvent(JsonObject eventJson){
        if (null != eventJson && eventJson.has("eventId") && eventJson.has("eventData")){
            TMDataStatisticsEvent event = new TMDataStatisticsEvent();
            // The whole outer object (id, type and the already serialized data string) becomes one
            // string on the event, so a subscriber parses once to get the outer object and again
            // to reach the data fields.
            event.setData(GsonUtil.gson.toJson(eventJson));
            // Posting on the default EventBus hands the event to whichever subscribers are
            // registered there; this method returns nothing and learns nothing of what they do
            // with it.
            EventBus.getDefault().post(event);
        }
    }
}
