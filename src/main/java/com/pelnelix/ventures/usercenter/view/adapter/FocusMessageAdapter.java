package com.pelnelix.ventures.usercenter.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelix.ventures.usercenter.server.bean.FocusMessageBean;

import java.util.List;

/**
 * Rows of follow messages, shown and tapped as PraiseCollectionMessageAdapter's rows are.
 */
public class FocusMessageAdapter extends RecyclerView.Adapter<PraiseCollectionMessageAdapter.PCViewHolder> {

    private final List<FocusMessageBean> messageBeans;
    private final PraiseCollectionMessageAdapter rows;

    public FocusMessageAdapter(Context context, List<FocusMessageBean> messageBeans) {
        this.messageBeans = messageBeans;
        this.rows = new PraiseCollectionMessageAdapter(context, null);
    }

    @NonNull
    @Override
    public PraiseCollectionMessageAdapter.PCViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return rows.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull PraiseCollectionMessageAdapter.PCViewHolder holder, int position) {
        rows.bind(holder, messageBeans.get(position));
    }

    @Override
    public int getItemCount() {
        return messageBeans == null ? 0 : messageBeans.size();
    }
}
