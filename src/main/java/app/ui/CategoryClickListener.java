/*
 * Handles a tap on a category icon. It marks the tapped row as selected in the adapter, then
 * redraws the whole list so only that row shows the border. Finally it passes the category's name
 * and type to the adapter's PairCallback.
 */
package app.ui;

import android.view.View;

import app.ui.CategoryListAdapter.CategoryViewHolder;

public class CategoryClickListener implements View.OnClickListener {
    public final CategoryListAdapter adapter;
    public final CategoryViewHolder viewHolder;
    public final int position;

    public CategoryClickListener(CategoryListAdapter adapter, CategoryViewHolder viewHolder, int position) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = viewHolder.getAdapterPosition();
        adapter.notifyDataSetChanged();
        adapter.listener.accept(adapter.categories.get(position).getF_cat(), adapter.categories.get(position).getF_type());
    }
}
