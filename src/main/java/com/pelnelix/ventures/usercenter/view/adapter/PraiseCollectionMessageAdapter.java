/*
 * Shows praise and collection messages in a RecyclerView, with one row per bean in the list given
 * to the constructor. onCreateViewHolder inflates a row, and PCViewHolder looks up its four views
 * once. onBindViewHolder passes each bean to bind, which fills in the views and sets the row's tap
 * action. The list is held by reference, so the owning screen changes it and then calls
 * notifyDataSetChanged.
 */
package com.pelnelix.ventures.usercenter.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.pelnelix.ventures.GlideApp;
import com.pelnelix.ventures.tools.TMDensity;
import com.pelnelix.ventures.usercenter.R;
import com.pelnelix.ventures.usercenter.server.bean.MessageBean;
import com.pelnelix.ventures.usercenter.server.bean.PraiseCollectionMessageBean;
import com.pelnelix.ventures.usercenter.utils.DateUtil;
import com.pelnelix.ventures.usercenter.view.PersonalHomePageActivity;
import com.pelnelix.ventures.widget.textview.TMTextView;

import java.util.List;

public class PraiseCollectionMessageAdapter extends RecyclerView.Adapter<PraiseCollectionMessageAdapter.PCViewHolder> {

    private final Context context;
    /**
     * Not copied. The caller's list is read directly on every bind and every count.
     */
    private final List<PraiseCollectionMessageBean> messageBeans;

    public PraiseCollectionMessageAdapter(Context context, List<PraiseCollectionMessageBean> messageBeans) {
        this.context = context;
        this.messageBeans = messageBeans;
    }

    @NonNull
    @Override
    public PCViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_message_praise_collection, parent, false);
        return new PCViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PCViewHolder holder, int position) {
        bind(holder, messageBeans.get(position));
    }

    /**
     * Takes the base MessageBean type and reads only its getters: user name, creation time
     * formatted by DateUtil, title, avatar URL and creator id.
     */
    public void bind(PCViewHolder holder, MessageBean data) {
        holder.tvUserName.setText(data.getUserName());
        holder.tvCreateTime.setText(DateUtil.getTimeStr(data.getCreateTime()));
        holder.tvTitle.setText(data.getTitle());
        // The avatar is drawn with 90dp rounded corners, and the default head icon replaces it if
        // the load fails.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.icon_head_default)
                .transform(new RoundedCorners(TMDensity.dipToPx(context, 90)));

        GlideApp.with(context)
                .load(data.getHeadPic())
                .apply(options)
                .into(holder.ivAvatar);

        // A tap opens PersonalHomePageActivity for the message's creator, passing getCreateUid as
        // "memberId". The activity is started from the context given to the constructor.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, PersonalHomePageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("memberId", data.getCreateUid());
            intent.putExtras(bundle);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list instead of throwing.
        return messageBeans == null ? 0 : messageBeans.size();
    }

    /**
     * Caches the row's views so that bind does no lookups.
     */
    public static class PCViewHolder extends RecyclerView.ViewHolder {

        private final TMTextView tvUserName;
        private final TMTextView tvCreateTime;
        private final TMTextView tvTitle;
        private final ImageView ivAvatar;

        public PCViewHolder(@NonNull View itemView) {
            super(itemView);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvCreateTime = itemView.findViewById(R.id.tv_create_time);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
        }
    }
}
