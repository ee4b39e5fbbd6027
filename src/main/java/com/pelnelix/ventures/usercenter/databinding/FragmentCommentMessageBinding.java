/*
 * Gives typed access to the comment screen's pull-to-refresh layout, message list and empty-state
 * view, found once by id under root.
 */
package com.pelnelix.ventures.usercenter.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelix.ventures.usercenter.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding of layout fragment_comment_message, as the data-binding compiler would generate it.
 */
public class FragmentCommentMessageBinding extends ViewDataBinding {
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView rvMessage;
    public final LinearLayout llEmptyView;

    public FragmentCommentMessageBinding(View root) {
        super(root);
        // findViewById gives null for an id the root lacks, so another layout leaves fields null
        // rather than failing here.
        refreshLayout = root.findViewById(R.id.refresh_layout);
        rvMessage = root.findViewById(R.id.rv_message);
        llEmptyView = root.findViewById(R.id.ll_empty_view);
    }
}
