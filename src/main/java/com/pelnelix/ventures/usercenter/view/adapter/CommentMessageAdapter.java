/*
 * Binds a caller-owned list of comment messages to the rows MessageAdapter borrows; changes to
 * that list need a notify call.
 */
package com.pelnelix.ventures.usercenter.view.adapter;

import android.content.Context;

import com.pelnelix.ventures.usercenter.server.bean.CommentMessageBean;

import java.util.List;

/**
 * Rows of comment messages.
 */
public class CommentMessageAdapter extends MessageAdapter<CommentMessageBean> {

    public CommentMessageAdapter(Context context, List<CommentMessageBean> messageBeans) {
        super(context, messageBeans);
    }
}
