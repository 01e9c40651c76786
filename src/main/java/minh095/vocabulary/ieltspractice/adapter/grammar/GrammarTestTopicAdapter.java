/*
 * Backs a searchable RecyclerView of grammar test topics in one of two modes, fixed at
 * construction. When subCategory is null, each KeyValue's value is a String title that opens
 * GrammarTestActivity. Otherwise each value is a GrammarTopic shown with its score, progress bar
 * and status, and it opens GrammarTestContentActivity for a result. getFilter swaps filteredItems,
 * and binding reads both filteredItems and searchText, so setSearchText should be called with the
 * same query before filtering finishes for the highlight to match the filtered rows. Rows at every
 * eighth position also host a native ad frame.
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

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.activity.grammar.GrammarTestActivity;
import minh095.vocabulary.ieltspractice.activity.grammar.GrammarTestContentActivity;
import minh095.vocabulary.ieltspractice.model.KeyValue;
import minh095.vocabulary.ieltspractice.model.pojo.GrammarTopic;
import minh095.vocabulary.ieltspractice.util.AppODealUtil;
import minh095.vocabulary.ieltspractice.util.AppUtils;
import minh095.vocabulary.ieltspractice.util.ItemAnimation;

public class GrammarTestTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Ad spacing: a row whose filtered position is a multiple of this value (0, 8, 16, ...) loads
     * an ad into its own frame. Because it uses filtered positions, which rows carry ads changes
     * when a search narrows the list.
     */
    private static int ITEM_PER_ADS = 8;

    /**
     * These view types apply to the whole adapter, not to single items; see getItemViewType.
     */
    private final int VIEW_CATEGORY = 0, VIEW_SUB_CATEGORY = 1;
    /**
     * This lowercase-compared substring is colored in bound titles. An empty value turns
     * highlighting off. The filter never sets it; only setSearchText does.
     */
    private String searchText = "";
    /**
     * The full source list. filteredItems starts as this same reference, and an empty query makes
     * the filter hand back this very list again.
     */
    private List<KeyValue> items;
    private List<KeyValue> filteredItems;
    /**
     * The highest position animated so far, so rows only animate the first time they appear while
     * scrolling down, not when scrolling back up.
     */
    private int lastPosition = -1;
    /**
     * This stays true until the first scroll-state change. While it is true, the position is
     * passed as the animation index; after that -1 is passed.
     */
    private boolean on_attach = true;

    private Context context;
    private String category;
    /**
     * A null value selects the category layout for every row; any non-null value selects the
     * sub-topic layout.
     */
    private String subCategory;

    public GrammarTestTopicAdapter(Context context, List<KeyValue> items, String category, String subCategory) {
        this.items = items;
        this.filteredItems = items;
        this.context = context;
        this.category = category;
        this.subCategory = subCategory;
    }

    /**
     * Animates only positions beyond lastPosition and then advances it. For example, after rows 0
     * to 5 have animated, binding row 3 again does nothing.
     */
    private void setAnimation(View view, int position) {
        if (position > lastPosition) {
            ItemAnimation.animate(view, on_attach ? position : -1, 2);
            lastPosition = position;
        }
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on every call. Its performFiltering runs on a worker thread and
        // publishResults runs on the UI thread, as android.widget.Filter defines.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<KeyValue> result;
                if (charString.isEmpty()) {
                    result = items;
                } else {
                    List<KeyValue> filteredList = new ArrayList<>();
                    for (KeyValue entity : items) {
                        // The match is a case-insensitive substring test on the HTML-stripped
                        // value. For example, a title "Present <b>Tense</b>" matches the query
                        // "tense".
                        if (AppUtils.stripHtml((String) entity.getValue()).toLowerCase().contains(charString.toLowerCase())) {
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
                // Replacing the reference and redrawing every row also reapplies the highlight
                // using whatever searchText holds at this moment.
                filteredItems = (List<KeyValue>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return filteredItems == null ? 0 : filteredItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether subCategory was supplied, so every row uses the same
        // layout.
        if (subCategory == null) {
            return VIEW_CATEGORY;
        }

        return VIEW_SUB_CATEGORY;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Any scroll-state change, including the first drag, ends the staggered entry animation
        // for the rest of the adapter's life.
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
        // Positions index the filtered list, not the full list.
        KeyValue item = filteredItems.get(position);

        if (holder instanceof OriginalViewHolder) {
            OriginalViewHolder defaultHolder = (OriginalViewHolder) holder;

            // Holders are recycled, so a non-ad row must clear and hide the frame. Otherwise an ad
            // loaded into a reused holder would reappear at a position such as 3.
            if (position % ITEM_PER_ADS == 0) {
                AppODealUtil.showRandomNativeAdLarge(context, defaultHolder.frameNativeAdsInList, context.getString(R.string.facebook_native_ad_all));
            } else {
                defaultHolder.frameNativeAdsInList.removeAllViews();
                defaultHolder.frameNativeAdsInList.setVisibility(View.GONE);
            }

            if (item != null) {
                String text = AppUtils.stripHtml((String) item.getValue());
                SpannableStringBuilder highlighted = new SpannableStringBuilder(text);

                if (searchText.length() > 0) {
                    // Pattern.quote keeps characters such as '.' or '(' literal. The match runs on
                    // a lowercased copy, and the spans are placed at the same indices on the
                    // original text. For example, "Past Simple" with the query "simple" colors
                    // indices 5 to 11.
                    Pattern p = Pattern.compile(Pattern.quote(searchText.toLowerCase()));
                    Matcher m = p.matcher(text.toLowerCase());
                    while (m.find()) {
                        highlighted.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }

                    defaultHolder.tvTitle.setText(highlighted);
                } else {
                    defaultHolder.tvTitle.setText(text);
                }
            }
        } else if (holder instanceof SubViewHolder) {
            SubViewHolder subHolder = (SubViewHolder) holder;
            // In sub-topic mode each value must be a GrammarTopic, or this cast throws.
            GrammarTopic topic = (GrammarTopic) item.getValue();

            if (position % ITEM_PER_ADS == 0) {
                AppODealUtil.showRandomNativeAdLarge(context, subHolder.frameNativeAdsInList, context.getString(R.string.facebook_native_ad_all));
            } else {
                subHolder.frameNativeAdsInList.removeAllViews();
                subHolder.frameNativeAdsInList.setVisibility(View.GONE);
            }

            // The score string and progress bar share one scale. For example, a score of 7 with 10
            // questions shows "7/10" and a bar at 7 of max 10.
            String score = topic.getScore() + "/" + topic.getTotalQues();
            String learnAt = topic.getLearnAt() == null ? "Not yet" : topic.getLearnAt();
            int scoreNumber = topic.getScore();
            subHolder.tvLesson.setText(topic.getTitle());
            subHolder.tvScore.setText(score);
            subHolder.roundCornerProgressBar.setMax(topic.getTotalQues());
            subHolder.roundCornerProgressBar.setProgress(scoreNumber);
            subHolder.tvLearnAt.setText(learnAt);

            // Status thresholds: 10/10 gives GREAT, 3/10 gives LEARNING and 0/10 gives WAITING. A
            // topic with 0 questions and score 0 also counts as GREAT, since 0 >= 0.
            if (topic.getScore() >= topic.getTotalQues()) { //Great
                subHolder.tvLearnStatus.setText("• GREAT");
                subHolder.tvLearnStatus.setTextColor(ContextCompat.getColor(context, R.color.green700));
            } else if (topic.getScore() > 0) { //Learning
                subHolder.tvLearnStatus.setText("• LEARNING");
                subHolder.tvLearnStatus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            } else { //Waiting
                subHolder.tvLearnStatus.setText("• WAITING");
                subHolder.tvLearnStatus.setTextColor(ContextCompat.getColor(context, R.color.colorOrange));
            }
        }

        // Every bound row goes through the animation gate, whichever holder type it is.
        setAnimation(holder.itemView, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        if (viewType == VIEW_CATEGORY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grammar_test_topic, parent, false);
            holder = new OriginalViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grammar_sub_topic, parent, false);
            holder = new SubViewHolder(view);
        }

        return holder;
    }

    /**
     * This only stores the text and triggers no redraw. It takes effect on the next bind,
     * typically the one caused by the filter's publishResults.
     */
    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    /**
     * Category-mode row: the whole item view is the click target.
     */
    public class OriginalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tvTitle, tvLessonTranslate;
        /**
         * Field initializers run after super(itemView) returns, so itemView is already assigned
         * when this lookup happens.
         */
        public CardView frameNativeAdsInList = itemView.findViewById(R.id.frameNativeAdsInList);

        OriginalViewHolder(View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvLessonTranslate = itemView.findViewById(R.id.tvLessonTranslate);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION occurs while the row is being removed or re-laid out. Reading
            // filteredItems then would use an invalid index.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            KeyValue item = filteredItems.get(getAdapterPosition());

            if (item != null) {
                Intent intent = new Intent(context, GrammarTestActivity.class);
                intent.putExtra("category", category);
                // The row's String value becomes the sub-category for the next screen, together
                // with the adapter's category.
                intent.putExtra("sub_category", (String) item.getValue());

                context.startActivity(intent);
            }
        }
    }

    /**
     * Sub-topic row: the score text, the date text and the lesson card each route to callClick,
     * rather than the whole item view.
     */
    public class SubViewHolder extends RecyclerView.ViewHolder {

        private TextView tvLesson, tvScore, tvLearnAt, tvLearnStatus;
        private CardView layoutLesson;
        private CardView frameNativeAdsInList = itemView.findViewById(R.id.frameNativeAdsInList);
        private RoundCornerProgressBar roundCornerProgressBar;

        SubViewHolder(View itemView) {
            super(itemView);

            tvLesson = itemView.findViewById(R.id.tvLesson);
            tvScore = itemView.findViewById(R.id.tvScore);
            tvLearnAt = itemView.findViewById(R.id.tvLearnAt);
            tvLearnStatus = itemView.findViewById(R.id.tvLearnStatus);
            roundCornerProgressBar = itemView.findViewById(R.id.roundProgress);

            layoutLesson = itemView.findViewById(R.id.layoutLesson);

            tvScore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callClick();
                }
            });

            tvLearnAt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callClick();
                }
            });

            layoutLesson.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callClick();
                }
            });
        }

        /**
         * Opens the topic's content screen for a result with request code 100, passing the
         * KeyValue key as topic_id. The context must be an Activity, because it is cast to one for
         * startActivityForResult.
         */
        void callClick() {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            KeyValue item = filteredItems.get(getAdapterPosition());

            if (item == null) {
                return;
            }

            Intent intent = new Intent(context, GrammarTestContentActivity.class);
            intent.putExtra("topic_id", item.getKey());
            intent.putExtra("topic_category", category);
            ((Activity) context).startActivityForResult(intent, 100);
        }
    }
}
