/*
 * Runs a subclass's data load once, on the fragment's first resume, and reports page begin and end
 * statistics on every resume and pause. Each report builds a JSON header around a serialized data
 * body and posts it on the default EventBus.
 */
package com.quavovik.tm_own_find.view.base;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelnelix.ventures.base.TMFragment;
import com.pelnelix.ventures.event.TMDataStatisticsEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 发现服务基类
 */
public abstract class FindLazyFragment extends TMFragment {

    /**
     * Cleared after the first load, so later resumes skip loading.
     */
    private boolean isFirstLoad = true;

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstLoad) {
            //懒加载数据
            lazyInit();
            isFirstLoad = false;
        }
        // Step 1 marks a page-begin event and is sent on every resume, not only the first.
        reportServiceComponentPageDuration("", "", 1);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Step 2 marks the matching page-end event.
        reportServiceComponentPageDuration("", "", 2);
    }

    /**
     * 服務頁停留時長
     */
    private void reportServiceComponentPageDuration(String serviceId, String serviceName, int step) {
        // 输出数据统计结果
        TMDataStatisticsEvent event = new TMDataStatisticsEvent();

        // 头部添加
        JsonObject obj = new JsonObject();
        obj.addProperty(TMDataStatisticsEvent.KEY_EVENT_ID, "APS0007"); // 行为唯一ID

        // Only step 1 yields a begin event; any other value, such as 2, yields an end event.
        if (step == 1) {
            obj.addProperty(TMDataStatisticsEvent.KEY_EVENT_TYPE, TMDataStatisticsEvent.EVENT_TYPE_PAGE_BEGIN); // 当前事件为开始上报事件
        } else {
            obj.addProperty(TMDataStatisticsEvent.KEY_EVENT_TYPE, TMDataStatisticsEvent.EVENT_TYPE_PAGE_END); // 当前事件为结束上报事件
        }

        // 本体 - 自定义内容
        JsonObject data = new JsonObject(); // 数据统计的数据体

        data.addProperty("EventCode", "APS0007"); // 事件码
        data.addProperty("EventName", "服务页停留时长"); // 事件名称
        data.addProperty("PageType", "服务"); // 事件类型

        // 头部添加的内容上传
        obj.addProperty(TMDataStatisticsEvent.KEY_EVENT_DATA, new Gson().toJson(data));

        // The data body sits inside the header as a JSON string, so the payload is serialized
        // twice.
        event.setData(new Gson().toJson(obj));

        EventBus.getDefault().post(event);
    }

    /**
     * 執行數據加載
     */
    private void lazyInit() {
        loadLazyData();
    }

    /**
     * 加載數據
     */
    protected abstract void loadLazyData();
}
