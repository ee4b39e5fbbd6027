/*
 * Lists praise and collection messages page by page in a RecyclerView with pull-to-refresh and
 * load-more. onViewCreated creates the binding, the view model and the adapter over messageList,
 * registers the refresh listener, observes praiseCollectionMessageListLiveData and requests page
 * 1. getMessageListCallback merges each reply and decides whether more pages exist. refreshData
 * and loadData share the pageIndex and pageSize state that builds each request. No loading dialog
 * is used.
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
import com.pelnelix.ventures.usercenter.databinding.FragmentPraiseCollectionMessageBinding;
import com.pelnelix.ventures.usercenter.server.bean.PraiseCollectionMessageBean;
import com.pelnelix.ventures.usercenter.view.adapter.PraiseCollectionMessageAdapter;
import com.pelnelix.ventures.usercenter.viewModel.MessageListViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PraiseCollectionMessageFragment extends TMFragment {

    private MessageListViewModel viewModel;

    private FragmentPraiseCollectionMessageBinding binding;

    /**
     * Page size for requests. A reply with fewer rows than this ends paging.
     */
    private final int pageSize = 10;
    /**
     * 1-based page to fetch next, advanced by the callback and reset by refreshData.
     */
    private int pageIndex = 1;

    /**
     * The adapter holds this same list, so it is edited in place and the adapter is notified
     * afterwards.
     */
    private List<PraiseCollectionMessageBean> messageList;

    private PraiseCollectionMessageAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_praise_collection_message, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = DataBindingUtil.bind(view);
        // Built directly by the factory instead of fetched from a ViewModelStore, so each new view
        // has its own view model.
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication()).create(MessageListViewModel.class);
        messageList = new ArrayList<>();
        // requireContext throws if the fragment is detached. The adapter later uses this context
        // to start the profile screen on a row tap.
        adapter = new PraiseCollectionMessageAdapter(requireContext(), messageList);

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

        // Observing with the view lifecycle owner stops replies after the view is destroyed, so
        // the callback does not use a destroyed binding.
        viewModel.praiseCollectionMessageListLiveData.observe(getViewLifecycleOwner(), this::getMessageListCallback);

        // The first page is requested without a loading dialog. Until the reply arrives, only the
        // list's previous state is shown.
        loadData();
    }

    /**
     * Ends both refresh and load-more animations on every response. An empty page 1, even on a
     * refresh, shows the empty view and disables load-more. A full page of 10 advances
     * pageIndex. A shorter page marks the end and leaves pageIndex unchanged. For example, 20
     * messages give pages 1 and 2 with 10 each (pageIndex goes to 3), and the empty page 3 then
     * ends loading.
     */
    private void getMessageListCallback(List<PraiseCollectionMessageBean> data) {
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        // An empty later page does not reach showNoData. It falls through to the short-page branch
        // and keeps the rows already loaded.
        if (data.isEmpty() && pageIndex == 1) {
            showNoData();
            return;
        }
        binding.llEmptyView.setVisibility(View.GONE);
        binding.rvMessage.setVisibility(View.VISIBLE);
        // Page 1 replaces the rows, so a refresh does not duplicate them.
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
        // Load-more stays disabled until refreshData turns it back on.
        binding.refreshLayout.setEnableLoadMore(false);
    }

    private void refreshData() {
        // This clears any end-of-data mark and keeps the list shown during the reload. The
        // callback replaces it once page 1 arrives.
        binding.refreshLayout.resetNoMoreData();
        // Re-enables load-more after showNoData. Setting pageIndex to 1 makes the callback clear
        // the old rows.
        binding.refreshLayout.setEnableLoadMore(true);
        pageIndex = 1;
        binding.llEmptyView.setVisibility(View.GONE);
        binding.rvMessage.setVisibility(View.VISIBLE);
        loadData();
    }

    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        // The fixed values type 5 and get_all 0 are sent on every request, with page and size from
        // the paging fields.
        params.put("type", 5);
        params.put("page", pageIndex);
        params.put("size", pageSize);
        params.put("get_all", 0);
        viewModel.getPraiseCollectionMsgList(requireActivity(), params);
    }

}
