/*
 * Drives a list of essay topics, each row showing a title, a sample count and, on every eighth
 * position, a native ad, with a tap on the row expanding it to list that topic's samples. The
 * filter narrows lessonList into filteredItems by a case-insensitive title match, while
 * setSearchText separately decides which part of each title gets coloured on the next bind.
 * Expansion state lives on each topic's expanded flag, so it survives recycling: onBindViewHolder
 * rebuilds an expanded row, and the holder's click handler flips it through toggleLayoutExpand.
 * Tapping a sample opens the flash-card screen with a topic-and-number id, which needs the context
 * to be an Activity.
 */
package minh095.vocabulary.ieltspractice.adapter.essay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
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
import minh095.vocabulary.ieltspractice.activity.essay.EssayProFlashCardActivity;
import minh095.vocabulary.ieltspractice.model.ModelEssaysPro;
import minh095.vocabulary.ieltspractice.model.pojo.EssaysProContent;
import minh095.vocabulary.ieltspractice.model.pojo.EssaysProTopic;
import minh095.vocabulary.ieltspractice.ui_update.Tools;
import minh095.vocabulary.ieltspractice.ui_update.ViewAnimation;
import minh095.vocabulary.ieltspractice.util.AppODealUtil;
import minh095.vocabulary.ieltspractice.util.AppUtils;
import minh095.vocabulary.ieltspractice.util.ItemAnimation;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class EssayProTopicAdapter extends EssayProFilterableAbstract implements Filterable {
    /**
     * Ads go on positions divisible by this value, so with 8 the positions 0, 8 and 16 get one.
     */
    private static int ITEM_PER_ADS = 8;
    private Context context;
    private List<EssaysProTopic> filteredItems;
    private List<EssaysProTopic> lessonList;
    private EssaysProTopic currentExpand;
    private String searchText = "";
    /**
     * Highest position animated so far; setAnimation only animates positions above it.
     */
    private int lastPosition = -1;
    /**
     * True until the list's first scroll state change; onAttachedToRecyclerView clears it and
     * nothing here sets it back.
     */
    private boolean on_attach = true;

    public EssayProTopicAdapter(Context context, List<EssaysProTopic> items) {
        this.context = context;
        lessonList = items;
        // Both fields start as the same list object, so until a filter publishes another list, the
        // refill done by swap shows up directly in what is displayed.
        filteredItems = lessonList;
    }

    /**
     * Passes the position to the animation only while on_attach is true, and -1 after the first
     * scroll; e.g. rows 0 to 4 bound at start pass 0 to 4, while row 9 bound after scrolling
     * passes -1.
     */
    private void setAnimation(View viewToAnimate, int position) {
        if (position > lastPosition) {
            ItemAnimation.animate(viewToAnimate, on_attach ? position : -1, 2);
            lastPosition = position;
        }
    }

    public Filter getFilter() {
        return filter;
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

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final EssaysProTopic item = filteredItems.get(position);
        EssayProTopicAdapter.LessonViewHolder viewHolder = (EssayProTopicAdapter.LessonViewHolder) holder;
        // Holders are recycled, so a row off the ad positions must drop and hide any ad view an
        // earlier bind left in it; e.g. position 16 shows an ad, position 17 clears it.
        if (position % ITEM_PER_ADS == 0) {
            AppODealUtil.showRandomNativeAdLarge(context,
                    viewHolder.frameNativeAdsInList, context.getString(R.string.facebook_native_ad_all));
        } else {
            viewHolder.frameNativeAdsInList.removeAllViews();
            viewHolder.frameNativeAdsInList.setVisibility(View.GONE);
        }
        String titleWord = item.getTitle();
        // Highlighting reads searchText, which the filter never sets; it changes only through
        // setSearchText.
        if (searchText.length() > 0) {
            Spannable spanText = new SpannableStringBuilder(titleWord);
            // the search text is matched literally, not as a regular expression
            Pattern pattern = Pattern.compile(Pattern.quote(searchText.toLowerCase()));
            Matcher matcher = pattern.matcher(titleWord.toLowerCase());
            // Every occurrence is coloured, found in the lower-cased title with its indexes
            // applied to the original; e.g. "ed" in "Education" colours the span from 0 to 2, the
            // letters "Ed".
            while (matcher.find()) {
                spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            viewHolder.tvNameTest.setText(spanText);
        } else {
            viewHolder.tvNameTest.setText(titleWord);

        }
        viewHolder.tvLessonTest.setText("Total " + item.getTotalContent() + " sample");


        // A recycled holder has an empty or stale expand container, so an expanded topic is
        // rebuilt: clearing the flag first makes toggleLayoutExpand compute expand as true, refill
        // the rows and set the flag back to true.
        if (item.expanded) {
            item.expanded = false;
            toggleLayoutExpand(item, viewHolder.lyt_expand, viewHolder.bt_expand);
        } else {
            viewHolder.lyt_expand.setVisibility(View.GONE);
        }
        // Leaves the arrow matching the topic's final expanded state after either branch.
        Tools.toggleArrow(item.expanded, viewHolder.bt_expand, false);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(minh095.vocabulary.ieltspractice.R.layout.item_essay_pro_topic, parent, false);
        return new EssayProTopicAdapter.LessonViewHolder(v);
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    /**
     * Only one Filter instance serves this adapter. performFiltering returns the list, and
     * publishResults assigns it to filteredItems. An empty constraint restores the full list.
     */
    Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Matching is a case-insensitive substring test on the raw title, e.g. "tech" keeps
            // "Technology"; an empty constraint hands back lessonList itself rather than a copy.
            String charString = constraint.toString();
            List<EssaysProTopic> result;
            if (charString.isEmpty()) {
                result = lessonList;
            } else {
                ArrayList<EssaysProTopic> filteredList = new ArrayList<>();
                for (EssaysProTopic item : lessonList) {
                    if (item.getTitle().toLowerCase().contains(charString.toLowerCase())) {
                        filteredList.add(item);
                    }
                }
                result = filteredList;
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = result;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread after performFiltering ran on a worker thread, so
            // filteredItems is only replaced here; the unchecked cast holds because
            // performFiltering always stores a List of topics.
            filteredItems = (List<EssaysProTopic>) results.values;
            notifyDataSetChanged();
        }
    };

    /**
     * Empties and refills the list given to the constructor in place, so the caller's list changes
     * too; filteredItems follows only while it is that same list, which it becomes again after an
     * empty constraint.
     */
    public void swap(List<EssaysProTopic> dataSet) {
        lessonList.clear();
        lessonList.addAll(dataSet);
        notifyDataSetChanged();
    }


    /**
     * Returns the new expanded state and stores it in item.expanded. Expanding clears the
     * container before adding rows, so repeated expands don't stack duplicates; collapsing leaves
     * the rows in place and only animates the container closed.
     */
    private boolean toggleLayoutExpand(final EssaysProTopic item, final ViewGroup lyt_expand, MaterialIconView bt_expand) {
        boolean expand = !item.expanded;
        Tools.toggleArrow(expand, bt_expand);
        if (expand) {
            lyt_expand.removeAllViews();
            // The samples are fetched afresh on every expand, so the rows reflect the model at
            // that moment.
            List<EssaysProContent> contentList = ModelEssaysPro.getEssaysByTopicId(item.getTopic());
            for (int i = 0; i < contentList.size(); i++) {
                // Samples are numbered from 1 in list order, and that number joined to the topic
                // forms the id the flash-card screen receives; e.g. the second sample of topic
                // value "x" sends "x_2".
                final int position = i + 1;
                final EssaysProContent sample = contentList.get(i);
                View view = LayoutInflater.from(context).inflate(R.layout.item_essay_pro_topic_expand, null, false);
                TextView textView = view.findViewById(R.id.tvNameTest);
                textView.setText(AppUtils.fromHtml("<b>" + "Sample " + position + ":" + "</b>" + " " + sample.getTitle()));
                lyt_expand.addView(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The context must be an Activity, or the cast below throws
                        // ClassCastException; the result comes back with request code 100.
                        Intent intent = new Intent(context, EssayProFlashCardActivity.class);
                        intent.putExtra("essay_id", item.getTopic() + "_" + position);
                        ((Activity) context).startActivityForResult(intent, 100);
                    }
                });
            }
            ViewAnimation.expand(lyt_expand);
        } else {
            ViewAnimation.collapse(lyt_expand);
        }
        item.expanded = expand;
        return expand;
    }


    /**
     * Holds one topic row; only lyt_content takes clicks, and they toggle that row's expansion.
     */
    public class LessonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvNameTest;
        private final TextView tvLessonTranslate;
        TextView tvLessonTest;
        private final CardView frameNativeAdsInList;
        private final ViewGroup lyt_expand;
        private final ViewGroup lyt_content;

        private final MaterialIconView bt_expand;

        LessonViewHolder(final View itemView) {
            super(itemView);
            frameNativeAdsInList = itemView.findViewById(R.id.frameNativeAdsInList);
            tvNameTest = itemView.findViewById(minh095.vocabulary.ieltspractice.R.id.tvNameTest);
            tvLessonTranslate = itemView.findViewById(minh095.vocabulary.ieltspractice.R.id.tvLessonTranslate);
            tvLessonTest = itemView.findViewById(R.id.tvLessonTest);
            bt_expand = itemView.findViewById(R.id.bt_expand);
            lyt_expand = itemView.findViewById(R.id.lyt_expand);
            lyt_content = itemView.findViewById(R.id.lyt_content);
            lyt_content.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.lyt_content:
                    // The holder can lack an adapter position while the list is changing, e.g.
                    // right after a filter publishes; the tap is then ignored instead of indexing
                    // with -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Looks up filteredItems, so the position refers to the visible, filtered
                    // list.
                    EssaysProTopic item = filteredItems.get(getAdapterPosition());
                    toggleLayoutExpand(item, lyt_expand, bt_expand);
            }

        }
    }
}
