/*
 * A vertical list whose rows come from the "Launchers" array in the JSON text held in
 * MainActivity.discoveryResponse. setupList must run after that text is set, and until then
 * getAdapter returns null.
 */
package com.welrolin.gsd.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrolin.gsd.activities.MainActivity;
import com.welrolin.gsd.adapters.ObjectAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiscoveryView extends RecyclerView {
    private ObjectAdapter adapter;
    private final Context context;
    public DiscoveryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    @Override
    public ObjectAdapter getAdapter(){
        return adapter;
    }

    /**
     * Throws JSONException if the text is not a JSON object or has no "Launchers" array. Each call
     * builds a new adapter and layout manager.
     */
    public void setupList() throws JSONException {

        JSONObject root = new JSONObject(MainActivity.discoveryResponse);
        JSONArray array = root.getJSONArray("Launchers");


        adapter = new ObjectAdapter(context, array);
        LayoutManager layout = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        setAdapter(adapter);
        setLayoutManager(layout);
        setHasFixedSize(true);
        setClipChildren(true);
    }

}
