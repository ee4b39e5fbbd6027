/*
 * Fills a code-built ListView with service names: loadLazyData requests service/list for the
 * plate_id argument through ApiClient, and the result is posted to the main thread, where each
 * name is appended.
 */
package com.quavovik.tm_own_find.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.tools.ApiClient;
import com.quavovik.tm_own_find.view.base.FindLazyFragment;

import java.util.Collections;
import java.util.List;

/**
 * 发现服务: lists the names of the services of its "plate_id", loaded from the API server when
 * the page is first shown.
 */
public class FindServiceFragment extends FindLazyFragment {

    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView listView = new ListView(requireContext());
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        return listView;
    }

    @Override
    protected void loadLazyData() {
        // ApiClient calls back on its background thread, but the ArrayAdapter may change only on
        // the main thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // A missing plate_id key reads as 0; with 3 the request is service/list?plate_id=3.
        ApiClient.getList(requireContext(), "service/list",
                Collections.<String, Object>singletonMap("plate_id", requireArguments().getInt("plate_id")),
                JsonObject.class, services -> mainHandler.post(() -> showServices(services)));
    }

    private void showServices(List<JsonObject> services) {
        // A failed request arrives as an empty list, leaving the list empty.
        for (JsonObject service : services) {
            // add appends to the entries already present and refreshes the ListView.
            adapter.add(service.get("name").getAsString());
        }
    }
}
