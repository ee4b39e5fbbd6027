/*
 * Shows focus messages in a paged RecyclerView with pull-to-refresh and load-more. onViewCreated
 * binds the layout, gives the adapter the shared messageList, observes focusMessageListLiveData
 * and loads page 1 behind a loading dialog. Each reply goes to getMessageListCallback, which fills
 * the list and moves pageIndex. A pull calls refreshData, which puts the paging state back to page
 * 1, and a load-more calls loadData with the current pageIndex.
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
import com.pelnelix.ventures.usercenter.databinding.FragmentFocusMessageBinding;
import com.pelnelix.ventures.usercenter.server.bean.FocusMessageBean;
import com.pelnelix.ventures.usercenter.view.adapter.FocusMessageAdapter;
import com.pelnelix.ventures.usercenter.viewModel.MessageListViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FocusMessageFragment extends TMFragment {

    private MessageListViewModel viewModel;

    private FragmentFocusMessageBinding binding;

    /**
     * The requested page size. A reply with fewer rows than this ends paging.
     */
    private final int pageSize = 10;
    /**
     * 1-based page to request next. The callback increments it after a full page and refreshData
     * sets it back to 1.
     */
    private int pageIndex = 1;

    /**
     * Shared with the adapter by reference. It is changed in place and never reassigned after
     * onViewCreated.
     */
    private List<FocusMessageBean> messageList;

    private FocusMessageAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_focus_message, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = DataBindingUtil.bind(view);
        // Created directly by the factory and not through a ViewModelStore, so this view gets a
        // fresh view model and starts again at page 1.
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication()).create(MessageListViewModel.class);
        messageList = new ArrayList<>();
        adapter = new FocusMessageAdapter(requireContext(), messageList);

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

        // Tied to the view's lifecycle, so replies stop arriving once the view is destroyed and
        // the binding is not used after that.
        viewModel.focusMessageListLiveData.observe(getViewLifecycleOwner(), this::getMessageListCallback);

        // This dialog stays up until the first reply reaches the callback.
        showLoadingDialog();
        loadData();
    }

    /**
     * Both spinners are stopped whatever arrives. If page 1 comes back empty, even on a refresh,
     * the empty view appears and load-more is turned off. Only a full page of 10 moves
     * pageIndex forward. A shorter page signals that no more data is left. For example, 15
     * messages give page 1 with 10 (pageIndex becomes 2), then page 2 with 5, which ends loading.
     */
    private void getMessageListCallback(List<FocusMessageBean> data) {
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        hideLoadingDialog();
        // A later page that comes back empty does not take this branch. It ends loading through
        // the short-page path and keeps the loaded rows.
        if (data.isEmpty() && pageIndex == 1) {
            showNoData();
            return;
        }
        binding.llEmptyView.setVisibility(View.GONE);
        binding.rvMessage.setVisibility(View.VISIBLE);
        // Clearing only on page 1 lets a refresh replace the rows, while later pages append.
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
        // Load-more is turned back on only by refreshData.
        binding.refreshLayout.setEnableLoadMore(false);
    }

    private void refreshData() {
        // Clears the end-of-data mark and re-enables load-more, which showNoData may have turned
        // off. pageIndex 1 makes the next reply replace the list.
        binding.refreshLayout.resetNoMoreData();
        binding.refreshLayout.setEnableLoadMore(true);
        pageIndex = 1;
        binding.llEmptyView.setVisibility(View.GONE);
        binding.rvMessage.setVisibility(View.VISIBLE);
        loadData();
    }

    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        // Each request carries type 4 and get_all 0, with page and size taken from pageIndex and
        // pageSize.
        params.put("type", 4);
        params.put("page", pageIndex);
        params.put("size", pageSize);
        params.put("get_all", 0);
        viewModel.getFocusMsgList(requireActivity(), params);
    }

}
