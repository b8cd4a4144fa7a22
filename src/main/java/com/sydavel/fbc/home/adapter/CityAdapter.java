/*
 * Builds the rows of an indexable city list, where the library asks for two kinds of holder. Title
 * rows show an index string, and content rows show a city's name and a divider. Each create method
 * inflates its layout and wraps it in a private holder that caches the child views. Each bind
 * method casts the holder back to that type, so it works only with holders this adapter created.
 */
package com.sydavel.fbc.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydavel.fbc.R;
import com.sydavel.fbc.entity.home.CityEntity;

import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * 城市列表adapter
 */

public class CityAdapter extends IndexableAdapter<CityEntity> {
    private LayoutInflater inflater;

    public CityAdapter(Context context) {
        // The inflater is taken once from the constructor's context and shared by both create
        // methods.
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // Inflating with the parent and false gives the view the parent's layout params without
        // attaching it, so the RecyclerView can attach it itself.
        View view = inflater.inflate(R.layout.item_index_view, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_content_view, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        IndexVH vh = (IndexVH) holder;
        vh.title.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CityEntity entity) {
        ContentVH vh = (ContentVH) holder;
        vh.title.setText(entity.getLocation_name());
        // Sets visibility on every bind because holders are reused. When the entity's
        // isNotShowLine flag is true the divider is GONE and takes no space, otherwise it is
        // VISIBLE.
        vh.divider.setVisibility(entity.isNotShowLine() ? View.GONE : View.VISIBLE);
    }

    private class IndexVH extends RecyclerView.ViewHolder {
        TextView title;

        public IndexVH(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_index_view);
        }
    }

    private class ContentVH extends RecyclerView.ViewHolder {
        TextView title;
        View divider;

        public ContentVH(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_content_view);
            divider = itemView.findViewById(R.id.iv_content_divider);
        }
    }
}
