/*
 * Requests comment, follow and praise/collection message lists through ApiClient and publishes
 * each on its own LiveData. All three use the same path and differ only in the params passed in
 * and the class Gson builds. ApiClient calls back on its background thread, which is why postValue
 * is used; it moves delivery to the main thread.
 */
package com.pelnelix.ventures.usercenter.viewModel;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.pelnelix.ventures.tools.ApiClient;
import com.pelnelix.ventures.usercenter.server.bean.CommentMessageBean;
import com.pelnelix.ventures.usercenter.server.bean.FocusMessageBean;
import com.pelnelix.ventures.usercenter.server.bean.PraiseCollectionMessageBean;

import java.util.List;
import java.util.Map;

/**
 * Pages of messages from the API server. Each request posts its page to its LiveData, an empty
 * list when it fails.
 */
public class MessageListViewModel extends AndroidViewModel {

    private static final String MESSAGE_LIST_PATH = "message/list";

    /**
     * Each result replaces the value whole; appending pages is up to the observer, and two posts
     * before the main thread runs deliver only the later list.
     */
    public final MutableLiveData<List<CommentMessageBean>> commentMessageListLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<FocusMessageBean>> focusMessageListLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<PraiseCollectionMessageBean>> praiseCollectionMessageListLiveData = new MutableLiveData<>();

    public MessageListViewModel(@NonNull Application application) {
        super(application);
    }

    /** params: type, page, size and get_all, sent as the query. */
    public void getCommentMsgList(Activity activity, Map<String, Object> params) {
        // The activity serves only as Context for api_base_url.
        ApiClient.getList(activity, MESSAGE_LIST_PATH, params, CommentMessageBean.class, commentMessageListLiveData::postValue);
    }

    public void getFocusMsgList(Activity activity, Map<String, Object> params) {
        ApiClient.getList(activity, MESSAGE_LIST_PATH, params, FocusMessageBean.class, focusMessageListLiveData::postValue);
    }

    public void getPraiseCollectionMsgList(Activity activity, Map<String, Object> params) {
        ApiClient.getList(activity, MESSAGE_LIST_PATH, params, PraiseCollectionMessageBean.class, praiseCollectionMessageListLiveData::postValue);
    }
}
