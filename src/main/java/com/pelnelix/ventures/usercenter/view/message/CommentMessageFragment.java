/*
 * Shows comment messages in a paged RecyclerView inside a pull-to-refresh layout. onViewCreated
 * connects the adapter to messageList, registers refresh and load-more, observes the view model's
 * comment list and requests page 1 behind a loading dialog. loadData asks MessageListViewModel for
 * the page held in pageIndex. getMessageListCallback merges each reply into messageList, advances
 * pageIndex and toggles the empty view. refreshData resets paging to page 1 before loading again.
 */
package com.pelnelix.ventures.usercenter.view.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelnelix.ventures.base.TMFragment;
import com.pelnelix.ventures.usercenter.R;
import com.pelnelix.ventures.usercenter.databinding.FragmentCommentMessageBinding;
import com.pelnelix.ventures.usercenter.server.bean.CommentMessageBean;
import com.pelnelix.ventures.usercenter.view.adapter.CommentMessageAdapter;
import com.pelnelix.ventures.usercenter.viewModel.MessageListViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentMessageFragment extends TMFragment {

    private MessageListViewModel viewModel;

    private FragmentCommentMessageBinding binding;

    /**
     * Sent as the page size on every request, and also the size of a full page in the callback.
     */
    private final int pageSize = 10;
    /**
     * 1-based number of the next page to request. Only the callback advances it and only
     * refreshData resets it.
     */
    private int pageIndex = 1;

    /**
     * The same list instance the adapter reads, so the callback edits it in place and then
     * notifies the adapter.
     */
    private List<CommentMessageBean> messageList;

    private CommentMessageAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_comment_message, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DataBindingUtil.bind(view);
        // The view model is made directly by the factory and not fetched from a ViewModelStore, so
        // every new view starts with its own instance.
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication()).create(MessageListViewModel.class);
        messageList = new ArrayList<>();
        adapter = new CommentMessageAdapter(getContext(), messageList);

        binding.rvMessage.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));
        binding.rvMessage.setAdapter(adapter);

        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });

        // Observing with the view lifecycle owner delivers replies only while the view exists, so
        // the callback does not use a binding that has been destroyed.
        viewModel.commentMessageListLiveData.observe(getViewLifecycleOwner(), this::getMessageListCallback);

        // The callback hides this dialog on every reply.
        showLoadingDialog();
        loadData();
    }

    /**
     * Stops both refresh spinners in every case. If page 1 brings no data, even on a refresh, the
     * empty view appears and load-more is disabled. A full page advances pageIndex. A short page
     * marks the end, and pageIndex stays as it is. With 23 messages, pages 1 and 2 bring 10 each
     * and leave pageIndex at 3. Page 3 brings 3 and ends loading.
     */
    private void getMessageListCallback(List<CommentMessageBean> data) {
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        hideLoadingDialog();
        // An empty reply for a later page skips this branch. It is handled as a short page, and
        // the rows already shown stay.
        if (data.isEmpty() && pageIndex == 1) {
            showNoData();
            return;
        }
        binding.llEmptyView.setVisibility(View.GONE);
        binding.rvMessage.setVisibility(View.VISIBLE);
        // On page 1 the old rows are dropped first, so a refresh replaces the list instead of
        // appending to it.
        if (pageIndex == 1) messageList.clear();
        if (data.size() < pageSize) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            pageIndex++;
        }
        messageList.addAll(data);
        adapter.notifyDataSetChanged();
    }

    private void showNoData() {
        binding.llEmptyView.setVisibility(View.VISIBLE);
        binding.rvMessage.setVisibility(View.GONE);
        // Load-more stays off until refreshData turns it back on.
        binding.refreshLayout.setEnableLoadMore(false);
    }

    private void refreshData() {
        // Undoes both showNoData and the end-of-data mark so the refreshed list can page again.
        // Setting pageIndex to 1 makes the callback clear the old rows.
        binding.refreshLayout.resetNoMoreData();
        binding.refreshLayout.setEnableLoadMore(true);
        pageIndex = 1;
        binding.llEmptyView.setVisibility(View.GONE);
        binding.rvMessage.setVisibility(View.VISIBLE);
        loadData();
    }

    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        // The fixed values type 3 and get_all 0 go with every request. Page and size come from the
        // paging fields.
        params.put("type", 3);
        params.put("page", pageIndex);
        params.put("size", pageSize);
        params.put("get_all", 0);
        viewModel.getCommentMsgList(requireActivity(), params);
    }

}
