/*
 * Lists favourite essays in a searchable list where each card shows the plain title, the start of
 * the content and a heart for the liked state. getFilter narrows the full list by case-insensitive
 * title matches into filteredItems, which drives the count, the binding and clicks. setSearchText
 * is separate and only sets the text whose matches are coloured in each title. Every eighth
 * position, starting at 0, also loads a native ad into the card's frame. Tapping a card opens the
 * flash card screen for that essay's sub-topic and waits for a result.
 */
package minh095.vocabulary.ieltspractice.adapter.essay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.activity.essay.EssayProFlashCardActivity;
import minh095.vocabulary.ieltspractice.model.pojo.EssaysProContent;
import minh095.vocabulary.ieltspractice.util.AppODealUtil;
import minh095.vocabulary.ieltspractice.util.AppUtils;
import minh095.vocabulary.ieltspractice.util.ItemAnimation;

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder;
import net.steamcrafted.materialiconlib.MaterialIconView;

public class EssayProFavoriteAdapter extends EssayProFilterableAbstract implements Filterable {
    /**
     * Positions 0, 8, 16 and so on get an ad, since only they leave remainder 0.
     */
    private static int ITEM_PER_ADS = 8;
    private String searchText = "";
    private Context context;
    private List<EssaysProContent> filteredItems;
    private List<EssaysProContent> items;
    /**
     * Highest position animated so far; rows at or below it bind without animation, so scrolling
     * back does not replay it.
     */
    private int lastPosition = -1;
    /**
     * True until the first scroll-state change; while true ItemAnimation.animate receives the row
     * position, afterwards it receives -1.
     */
    private boolean on_attach = true;

    public class OriginalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CardView frameNativeAdsInList = this.itemView.findViewById(R.id.frameNativeAdsInList);
        public TextView tvContent;
        public TextView tvLessonTranslate;
        public TextView tvTitle;
        private final MaterialIconView icBookmark;

        OriginalViewHolder(View view) {
            super(view);
            this.tvTitle = view.findViewById(R.id.tvTitle);
            this.tvContent = view.findViewById(R.id.tvContent);
            this.tvLessonTranslate = view.findViewById(R.id.tvLessonTranslate);
            this.icBookmark = view.findViewById(R.id.icBookmark);
            view.setOnClickListener(this);
        }

        public void onClick(View view) {
            // A row being removed or not yet laid out has no position, so the tap is ignored
            // instead of indexing the list with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            EssaysProContent essaysProContent = EssayProFavoriteAdapter.this.filteredItems.get(getAdapterPosition());
            if (essaysProContent != null) {
                Intent intent = new Intent(EssayProFavoriteAdapter.this.context, EssayProFlashCardActivity.class);
                // The context is cast to Activity here, so the adapter must be created with an
                // Activity; request code 100 tags the result when the flash card screen returns.
                intent.putExtra("essay_id", essaysProContent.getTopicSub());
                ((Activity) EssayProFavoriteAdapter.this.context).startActivityForResult(intent, 100);
            }
        }
    }

    public EssayProFavoriteAdapter(Context context, List<EssaysProContent> list) {
        this.items = list;
        // Both start as the same list; publishResults replaces filteredItems rather than changing
        // it, so items keeps the full set.
        this.filteredItems = list;
        this.context = context;
    }

    private void setAnimation(View view, int position) {
        if (position > this.lastPosition) {
            ItemAnimation.animate(view, this.on_attach ? position : -1, 2);
            this.lastPosition = position;
        }
    }

    public Filter getFilter() {
        return new Filter() {
            public Filter.FilterResults performFiltering(CharSequence charSequence) {
                // An empty query restores the full list; otherwise each title is stripped of HTML
                // and lower-cased, and kept when it contains the lower-cased query, e.g. "Climate"
                // keeps the title "<b>Climate change</b>".
                String charString = charSequence.toString();
                List<EssaysProContent> result;
                if (charString.isEmpty()) {
                    result = EssayProFavoriteAdapter.this.items;
                } else {
                    List<EssaysProContent> filteredList = new ArrayList<>();
                    for (EssaysProContent essaysProContent : EssayProFavoriteAdapter.this.items) {
                        if (AppUtils.stripHtml(essaysProContent.getTitle()).toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(essaysProContent);
                        }
                    }
                    result = filteredList;
                }
                Filter.FilterResults filterResults = new Filter.FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            protected void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
                // Runs after filtering finishes, swapping the shown list and redrawing all rows.
                EssayProFavoriteAdapter.this.filteredItems = (List) filterResults.values;
                EssayProFavoriteAdapter.this.notifyDataSetChanged();
            }
        };
    }

    public int getItemCount() {
        return this.filteredItems.size();
    }

    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The first scroll-state change turns off position-based animation for all later binds.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                EssayProFavoriteAdapter.this.on_attach = false;
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        EssaysProContent essaysProContent = this.filteredItems.get(position);
        OriginalViewHolder originalViewHolder = (OriginalViewHolder) viewHolder;
        // Position counts essays, not ads: the ad frame sits inside the essay card, and other
        // cards clear and hide it because recycled cards may still hold an ad.
        if (position % ITEM_PER_ADS == 0) {
            AppODealUtil.showRandomNativeAdLarge(this.context, originalViewHolder.frameNativeAdsInList, this.context.getString(R.string.facebook_native_ad_all));
        } else {
            originalViewHolder.frameNativeAdsInList.removeAllViews();
            originalViewHolder.frameNativeAdsInList.setVisibility(View.GONE);
        }
        String title = AppUtils.stripHtml(essaysProContent.getTitle());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(title);
        if (this.searchText.length() > 0) {
            String query = this.searchText.toLowerCase();
            // Matches are found in a lower-cased copy, and their offsets are applied to the
            // builder made from the original title, so the shown text keeps its case.
            title = title.toLowerCase();
            // The search text is matched literally, not as a regular expression
            Matcher matcher = Pattern.compile(Pattern.quote(query)).matcher(title);
            // Each occurrence gets its own colour span, e.g. "ion" in "Pollution and emission"
            // colours two ranges.
            while (matcher.find()) {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.context, R.color.colorPrimary)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            originalViewHolder.tvTitle.setText(spannableStringBuilder);
        } else {
            originalViewHolder.tvTitle.setText(title);
        }
        String content = essaysProContent.getContent();
        // Only the first 150 characters of the raw content are rendered; shorter content is used
        // whole.
        originalViewHolder.tvContent.setText(Html.fromHtml(content.substring(0, Math.min(150, content.length()))));
        // A liked value of 1 shows the filled heart; any other value shows the outline.
        if (essaysProContent.getLiked() == 1) {
            originalViewHolder.icBookmark.setIcon(MaterialDrawableBuilder.IconValue.HEART);
        } else {
            originalViewHolder.icBookmark.setIcon(MaterialDrawableBuilder.IconValue.HEART_OUTLINE);
        }
        setAnimation(viewHolder.itemView, position);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new OriginalViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_essay_topic, viewGroup, false));
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }
}
