/*
 * Backs a searchable RecyclerView of grammar lessons that share a single row layout. Each row
 * shows a highlighted title, a one-line content preview and a like heart that is toggled and saved
 * in place. getFilter narrows filteredItems by title, and setSearchText supplies the text colored
 * during binding, so both should get the same query. Tapping a row opens one of two detail
 * screens, chosen by the adapter's category, for a result. The heart persists through Grammar.save
 * without rebinding.
 */
package minh095.vocabulary.ieltspractice.adapter.grammar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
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
import minh095.vocabulary.ieltspractice.activity.grammar.GrammarContentActivity;
import minh095.vocabulary.ieltspractice.activity.grammar.GrammarExpContentActivity;
import minh095.vocabulary.ieltspractice.model.ModelGrammar;
import minh095.vocabulary.ieltspractice.model.pojo.Grammar;
import minh095.vocabulary.ieltspractice.util.AppODealUtil;
import minh095.vocabulary.ieltspractice.util.AppUtils;
import minh095.vocabulary.ieltspractice.util.ItemAnimation;

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder;
import net.steamcrafted.materialiconlib.MaterialIconView;

public class GrammarTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Rows at filtered positions 0, 8, 16 and so on load a native ad into their frame; all other
     * rows clear and hide it.
     */
    private static int ITEM_PER_ADS = 8;

    private String searchText = "";
    /**
     * The full list, and also the initial filteredItems. It must be non-null, because getItemCount
     * reads its size without a null check.
     */
    private List<Grammar> items;
    private List<Grammar> filteredItems;
    private int lastPosition = -1;
    /**
     * Same gates as the sibling topic adapter: lastPosition keeps rows from re-animating when
     * scrolling back, and on_attach staggers the animation only until the first scroll-state
     * change.
     */
    private boolean on_attach = true;

    private Context context;
    /**
     * This is compared with ModelGrammar.TYPE.EXP's string on click to pick which detail activity
     * opens.
     */
    private final String category;

    public GrammarTopicAdapter(Context context, List<Grammar> items, String category) {
        this.items = items;
        this.filteredItems = items;
        this.context = context;
        this.category = category;
    }

    private void setAnimation(View view, int position) {
        if (position > lastPosition) {
            ItemAnimation.animate(view, on_attach ? position : -1, 2);
            lastPosition = position;
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<Grammar> result;
                if (charString.isEmpty()) {
                    result = items;
                } else {
                    List<Grammar> filteredList = new ArrayList<>();
                    for (Grammar entity : items) {
                        // The title is HTML-stripped before a case-insensitive substring test, so
                        // markup in titles never produces a match.
                        if (AppUtils.stripHtml(entity.getTitle()).toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(entity);
                        }
                    }
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence sequence, FilterResults results) {
                // Replacing the list and calling notifyDataSetChanged rebinds every row with the
                // current searchText.
                filteredItems = (List<Grammar>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                on_attach = false;
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Grammar item = filteredItems.get(position);

        // This cast always succeeds, because onCreateViewHolder creates only OriginalViewHolder.
        OriginalViewHolder defaultHolder = (OriginalViewHolder) holder;

        // Recycled holders carry old ad views, so non-ad positions must clear and hide the frame.
        if (position % ITEM_PER_ADS == 0) {
            AppODealUtil.showRandomNativeAdLarge(context, defaultHolder.frameNativeAdsInList, context.getString(R.string.facebook_native_ad_all));
        } else {
            defaultHolder.frameNativeAdsInList.removeAllViews();
            defaultHolder.frameNativeAdsInList.setVisibility(View.GONE);
        }

        if (item != null) {
            // A null title is shown as an empty string, which leaves nothing to highlight.
            String text = (item.getTitle() != null ? AppUtils.stripHtml(item.getTitle()) : "");
            SpannableStringBuilder highlighted = new SpannableStringBuilder(text);

            if (searchText.length() > 0) {
                // The query is quoted so that regex characters stay literal. Matching runs on
                // lowercased copies, and the spans are applied at the same indices to the
                // displayed text.
                Pattern p = Pattern.compile(Pattern.quote(searchText.toLowerCase()));
                Matcher m = p.matcher(text.toLowerCase());
                while (m.find()) {
                    highlighted.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }

                defaultHolder.tvTitle.setText(highlighted);
            } else {
                defaultHolder.tvTitle.setText(text);
            }

            String content = AppUtils.stripHtml(item.getContent());
            // Truncation happens before newlines are replaced, so a 400-character body shows
            // characters 0 to 149 joined onto one line.
            content = (content.length() > 150) ? content.substring(0, 150) : content;
            content = content.replace("\n", " ");
            defaultHolder.tvContent.setText(content);

            // Only liked == 1 shows a filled heart; any other value shows the outline.
            if (item.getLiked() == 1) {
                defaultHolder.icBookmark.setIcon(MaterialDrawableBuilder.IconValue.HEART);
            } else {
                defaultHolder.icBookmark.setIcon(MaterialDrawableBuilder.IconValue.HEART_OUTLINE);
            }

            // Unlike the sibling adapter, a null item is never animated.
            setAnimation(holder.itemView, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grammar_topic, parent, false);
        return new OriginalViewHolder(view);
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private MaterialIconView icBookmark;
        public TextView tvTitle, tvContent, tvLessonTranslate;
        public CardView frameNativeAdsInList = itemView.findViewById(R.id.frameNativeAdsInList);

        OriginalViewHolder(View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvLessonTranslate = itemView.findViewById(R.id.tvLessonTranslate);
            // The row and the heart icon share this listener, and onClick tells them apart by view
            // id.
            itemView.setOnClickListener(this);

            icBookmark = itemView.findViewById(R.id.icBookmark);
            icBookmark.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            Grammar item = filteredItems.get(getAdapterPosition());

            // The heart flips liked between 1 and 0 on the shared list object and updates the icon
            // directly, so no rebind is needed. save then persists the change.
            if (view.getId() == icBookmark.getId()) {
                if (item.getLiked() == 1) {
                    item.setLiked(0);
                    icBookmark.setIcon(MaterialDrawableBuilder.IconValue.HEART_OUTLINE);
                } else {
                    item.setLiked(1);
                    icBookmark.setIcon(MaterialDrawableBuilder.IconValue.HEART);
                }

                item.save();
            } else {
                if (item != null) {
                    Intent intent;

                    // EXP lessons open their own screen with only grammar_id. Other categories
                    // also pass grammar_category. Both send the id as a String, then start for a
                    // result with request code 100, which requires the context to be an Activity.
                    if (category.equals(ModelGrammar.TYPE.EXP.toString())) {
                        intent = new Intent(context, GrammarExpContentActivity.class);
                        intent.putExtra("grammar_id", String.valueOf(item.getId()));
                    } else {
                        intent = new Intent(context, GrammarContentActivity.class);
                        intent.putExtra("grammar_id", String.valueOf(item.getId()));
                        intent.putExtra("grammar_category", category);
                    }

                    ((Activity) context).startActivityForResult(intent, 100);
                }
            }
        }
    }
}
