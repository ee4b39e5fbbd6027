/*
 * Lets any MessageBean list reuse PraiseCollectionMessageAdapter's row views: it keeps a private
 * instance of that adapter, hands view creation and binding to it, and supplies the count and
 * items from its own list.
 */
package com.pelnelix.ventures.usercenter.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelix.ventures.usercenter.server.bean.MessageBean;

import java.util.List;

/**
 * Rows of messages, shown and tapped as PraiseCollectionMessageAdapter's rows are, over the list
 * that the owning fragment fills.
 */
public class MessageAdapter<T extends MessageBean> extends RecyclerView.Adapter<PraiseCollectionMessageAdapter.PCViewHolder> {

    private final List<T> messageBeans;
    private final PraiseCollectionMessageAdapter rows;

    public MessageAdapter(Context context, List<T> messageBeans) {
        this.messageBeans = messageBeans;
        // Given a null list, this inner adapter serves only onCreateViewHolder and bind.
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
        // A null list shows zero rows; the list is kept by reference, so edits appear after a
        // notify call.
        return messageBeans == null ? 0 : messageBeans.size();
    }
}
