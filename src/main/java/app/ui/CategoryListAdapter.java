/*
 * Shows a list of categories with an icon and a name, and highlights one selected row with a
 * border. Taps on an icon go through CategoryClickListener, which updates selectedPosition,
 * redraws the list and reports the chosen category's name and type to the PairCallback given at
 * construction.
 */
package app.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.dortarix.allfestivalframe.R;

import java.util.List;

import app.network.PairCallback;
import app.model.CategoryInfo;

public class CategoryListAdapter extends RecyclerView.Adapter {
    public PairCallback listener;
    /**
     * Index of the highlighted row. The constructor sets it to 0, so the first category is
     * highlighted before any tap.
     */
    public int selectedPosition = -1;
    public List<CategoryInfo> categories;
    public Activity activity;

    public CategoryListAdapter(List<CategoryInfo> categories, Activity activity, PairCallback listener) {
        this.categories = categories;
        this.activity = activity;
        this.listener = listener;
        selectedPosition = 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_category_list, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        // The background is set in both branches because holders are recycled. Clearing it with 0
        // stops a reused row from keeping the border of a previously selected position.
        if (position == selectedPosition) {
            holder.categoryLayout.setBackgroundResource(R.drawable.border);
        } else {
            holder.categoryLayout.setBackgroundResource(0);
        }

        holder.categoryName.setText(categories.get(position).getF_cat());

        holder.categoryName.getPaint();

        Glide.with(this.activity).load(categories.get(position).getF_cat_icon()).into(holder.categoryIcon);

        // Only the icon is clickable, not the whole row. The listener keeps the bind-time
        // position, which decides the category it reports.
        holder.categoryIcon.setOnClickListener(new CategoryClickListener(this, holder, position));

    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView categoryIcon;
        public LinearLayout categoryLayout;
        public TextView categoryName;

        public CategoryViewHolder(View view) {
            super(view);
            categoryName = (TextView) view.findViewById(R.id.tv_type);
            categoryIcon = (ImageView) view.findViewById(R.id.iv_type);
            categoryLayout = (LinearLayout) view.findViewById(R.id.ll_cat);
        }
    }
}
