/*
 * Shows follow messages in MessageAdapter's shared rows, reading the caller's list directly rather
 * than a copy.
 */
package com.pelnelix.ventures.usercenter.view.adapter;

import android.content.Context;

import com.pelnelix.ventures.usercenter.server.bean.FocusMessageBean;

import java.util.List;

/**
 * Rows of follow messages.
 */
public class FocusMessageAdapter extends MessageAdapter<FocusMessageBean> {

    public FocusMessageAdapter(Context context, List<FocusMessageBean> messageBeans) {
        super(context, messageBeans);
    }
}
