/*
 * Shows a list of category items as RecyclerView rows, picking one of three row layouts from each
 * row's position relative to rootCount. onCreateViewHolder inflates the layout for the type that
 * getItemViewType returns and, in dark mode, paints the row grey. onBindViewHolder fills in the
 * title and an optional image, applies the item's color only outside dark mode, and passes row
 * clicks to the listener given through setOnItemClickListener.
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

public class SubCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Number of leading rows that use the normal layout; the sub layouts start at this position.
     */
    public int rootCount = 4;
    protected static final int LAYOUT_NORMAL = 0;

    protected static final int LAYOUT_SUB = 1;
    protected static final int LAYOUT_SUB_NOMARGIN = 2;
    private List<AppCategoryItem> items = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private Context ctx;

    public SubCategoryAdapter(Context ctx, List<AppCategoryItem> items) {
        // The caller's list is held by reference, so getItemCount and clicks read whatever that
        // list holds at the time.
        this.items = items;
        this.ctx = ctx;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // The two rows right after the root items use the sub layout, later rows the one without margin.
    @Override
    public int getItemViewType(int position) {
        // With rootCount 4, positions 0 to 3 give LAYOUT_NORMAL, 4 and 5 give LAYOUT_SUB, and 6
        // onward give LAYOUT_SUB_NOMARGIN. The equality test must run before the greater-than test
        // because 5 also exceeds rootCount.
        if (position == rootCount || position == rootCount + 1) {
            return LAYOUT_SUB;
        } else if (position > rootCount) {
            return LAYOUT_SUB_NOMARGIN;
        } else {
            return LAYOUT_NORMAL;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder builds an OriginalViewHolder in every branch, so this check passes
        // for each row.
        if (holder instanceof OriginalViewHolder) {
            OriginalViewHolder itemHolder = (OriginalViewHolder) holder;

            AppCategoryItem item = items.get(position);
            itemHolder.title.setText(item.title);

            // An image of -1 means the item has none, and GONE takes the view out of the row
            // layout.
            if (item.image != -1) {
                itemHolder.image.setVisibility(View.VISIBLE);
                itemHolder.image.setImageResource(item.image);
            } else {
                itemHolder.image.setVisibility(View.GONE);
            }

            // In dark mode the layout's own text and tint colors stay in place over the grey
            // background.
            if (!AppUtils.isDarkMode(ctx)) {
                itemHolder.title.setTextColor(item.color);
                ImageViewCompat.setImageTintList(itemHolder.image, ColorStateList.valueOf(item.color));
            }

            itemHolder.lyt_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after binding still receives
                    // clicks, and clicks made before any is set do nothing.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, items.get(position), position);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == LAYOUT_NORMAL) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_category, parent, false);
            holder = new OriginalViewHolder(v);
        } else {
            if (viewType == LAYOUT_SUB_NOMARGIN) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_category_sub_nomargin, parent, false);
                holder = new OriginalViewHolder(v);
            } else {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_category_sub, parent, false);
                holder = new OriginalViewHolder(v);
            }

        }
        // The background is set once per holder here, not on each bind.
        if (AppUtils.isDarkMode(ctx))
            holder.itemView.setBackgroundColor(ContextCompat.getColor(ctx, R.color.grey_800));
        return holder;
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, AppCategoryItem obj, int position);
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public View lyt_parent;

        /**
         * Each of the three layouts needs views with the ids image, title and lyt_parent. They are
         * looked up once here, so binding does no lookups.
         */
        public OriginalViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            lyt_parent = itemView.findViewById(R.id.lyt_parent);
        }
    }

}
