/*
 * A RecyclerView adapter that shows AppCategoryItem rows with a title and an optional tinted icon.
 * The row layout depends on the row's position relative to rootCount. Taps go to an optional
 * OnItemClickListener. In dark mode, rows get a grey background and the per-item colour is not
 * applied.
 */
package minh095.vocabulary.ieltspractice.ui_update;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.util.AppUtils;

public class AppCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, AppCategoryItem obj, int position);
    }

    protected static final int LAYOUT_NORMAL = 0;
    protected static final int LAYOUT_SUB = 1;
    protected static final int LAYOUT_SUB_NOMARGIN = 2;

    private OnItemClickListener mOnItemClickListener;
    private List<AppCategoryItem> items = new ArrayList<>();

    /**
     * Sets where the layouts switch. With 6, positions 0 to 5 use the normal layout, 6 and 7 use
     * the sub layout, and 8 onward use the no-margin sub layout.
     */
    public int rootCount = 6;
    private Context ctx;

    public AppCategoryAdapter(Context context, List<AppCategoryItem> items) {
        this.items = items;
        ctx = context;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public View lyt_parent;

        public OriginalViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.image);
            title = v.findViewById(R.id.title);
            lyt_parent = v.findViewById(R.id.lyt_parent);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example with rootCount 6: position 7 equals rootCount + 1, so it gets LAYOUT_SUB.
        // Position 8 fails that test but is greater than rootCount, so it gets
        // LAYOUT_SUB_NOMARGIN.
        if (position == rootCount || position == rootCount + 1) {
            return LAYOUT_SUB;
        } else if (position > rootCount) {
            return LAYOUT_SUB_NOMARGIN;
        }
        return LAYOUT_NORMAL;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof OriginalViewHolder) {
            final OriginalViewHolder holder = (OriginalViewHolder) viewHolder;
            final AppCategoryItem appObj = items.get(position);
            holder.title.setText(appObj.title);

            // An image value of -1 hides the icon. Because the holder is recycled, visibility is
            // set on both branches.
            if (appObj.image != -1) {
                holder.image.setVisibility(View.VISIBLE);
                holder.image.setImageResource(appObj.image);
            } else {
                holder.image.setVisibility(View.GONE);
            }

            // Colour and tint are applied only in light mode. In dark mode the layout's own
            // colours stay.
            if (!AppUtils.isDarkMode(ctx)){
                holder.title.setTextColor(appObj.color);
                ImageViewCompat.setImageTintList(holder.image, ColorStateList.valueOf(appObj.color));
            }

            holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        // Uses the position captured when the row was bound, both to look up the
                        // item and as the reported index.
                        mOnItemClickListener.onItemClick(view, items.get(position), position);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == LAYOUT_NORMAL) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_category, parent, false);
            viewHolder = new OriginalViewHolder(v);
        } else if (viewType == LAYOUT_SUB_NOMARGIN) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_category_sub_nomargin, parent, false);
            viewHolder = new OriginalViewHolder(v);
        } else {
            // LAYOUT_SUB, and any other unexpected view type, falls through to the sub layout.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_category_sub, parent, false);
            viewHolder = new OriginalViewHolder(v);
        }
        // The dark background is set once, when the holder is created, and is not changed on
        // rebind.
        if (AppUtils.isDarkMode(ctx)){
            viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(ctx, R.color.grey_800));
        }
        return viewHolder;
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

}
