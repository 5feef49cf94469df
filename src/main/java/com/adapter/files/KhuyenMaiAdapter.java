/*
 * Binds a list of string maps to a RecyclerView. Each row's text comes from its map's vTitle, and
 * a tap reports the row's position at tap time to the listener. The list is kept by reference, not
 * copied, so whoever changes it must notify the adapter. The row layout is read from itemLayout
 * each time a row is created, so a subclass must set it in its own constructor, before the
 * RecyclerView first lays out.
 */
package com.adapter.files;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.general.files.GeneralFunctions;
import com.goeco.get.R;

import java.util.ArrayList;
import java.util.HashMap;

/** Promotion list: each item shows its vTitle; a tap hands its position to the listener. */
public class KhuyenMaiAdapter extends RecyclerView.Adapter<KhuyenMaiAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onClicked(int pos);
    }

    private final ArrayList<HashMap<String, String>> list;
    private final OnItemClickListener listener;
    /**
     * Package-private and not final, so a subclass can swap the row layout; its root must be a
     * TextView, because onBindViewHolder casts itemView to one.
     */
    int itemLayout = R.layout.item_khuyen_mai;

    public KhuyenMaiAdapter(Context context, ArrayList<HashMap<String, String>> list, GeneralFunctions generalFunc,
                            boolean firstFlag, boolean secondFlag, OnItemClickListener listener) {
        this.list = list;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing parent
        // still lets the row's layout params resolve against it.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(list.get(position).get("vTitle"));
        // The position is read when the tap happens, not captured at bind time, because rows are
        // reused and items can move; RecyclerView gives NO_POSITION (-1) for a row that is no
        // longer bound.
        holder.itemView.setOnClickListener(v -> listener.onClicked(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // The size of the shared list, so an empty list shows no rows.
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
