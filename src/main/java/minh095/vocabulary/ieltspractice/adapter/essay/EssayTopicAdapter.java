/*
 * Lists full essays with an HTML-stripped title, a short plain-text preview and a heart bookmark,
 * placing a native ad on every eighth position. Each getFilter call builds a new Filter that
 * narrows items into filteredItems by a case-insensitive match on the stripped title, and
 * setSearchText chooses the text coloured in titles on the next bind. A tap on the heart flips the
 * essay's liked flag between 0 and 1 and calls save() on it, while a tap elsewhere on the row
 * opens the flash-card screen for that essay's id.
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
import minh095.vocabulary.ieltspractice.activity.essay.EssayFlashCardActivity;
import minh095.vocabulary.ieltspractice.model.pojo.EssaysFull;
import minh095.vocabulary.ieltspractice.util.AppODealUtil;
import minh095.vocabulary.ieltspractice.util.AppUtils;
import minh095.vocabulary.ieltspractice.util.ItemAnimation;

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder;
import net.steamcrafted.materialiconlib.MaterialIconView;

public class EssayTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Same ad spacing as the topic list: positions 0, 8, 16 and so on.
     */
    private static int ITEM_PER_ADS = 8;
    private List<EssaysFull> items;
    private List<EssaysFull> filteredItems;
    private Context context;
    private String searchText = "";
    private int lastPosition = -1;
    private boolean on_attach = true;

    public EssayTopicAdapter(Context context, List<EssaysFull> items) {
        this.items = items;
        // Both fields start as the same list, and an empty filter constraint restores that very
        // list object.
        filteredItems = items;
        this.context = context;
    }

    private void setAnimation(View viewToAnimate, int position) {
        // Here you apply the animation when the view is bound
        if (position > lastPosition) {
            ItemAnimation.animate(viewToAnimate, on_attach ? position : -1, 2);
            lastPosition = position;
        }
    }

    public Filter getFilter() {
        // Each call returns a fresh Filter; all of them write the same filteredItems field, so the
        // last published result wins.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                List<EssaysFull> result;
                if (charString.isEmpty()) {
                    result = items;
                } else {
                    ArrayList<EssaysFull> filteredList = new ArrayList<>();
                    for (EssaysFull essay : items) {
                        // Titles are stripped of HTML before matching, the same form
                        // onBindViewHolder displays and highlights.
                        if (AppUtils.stripHtml(essay.getTitle()).toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(essay);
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
                // Called on the UI thread after performFiltering ran on a worker thread; the
                // unchecked cast holds because performFiltering always stores a List of essays.
                filteredItems = (List<EssaysFull>) results.values;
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

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EssaysFull itemOffline = filteredItems.get(position);
        EssayTopicAdapter.OriginalViewHolder viewHolder = (EssayTopicAdapter.OriginalViewHolder) holder;

        // Holders are recycled, so rows off the ad positions clear and hide any ad view left from
        // an earlier bind.
        if (position % ITEM_PER_ADS == 0) {
            AppODealUtil.showRandomNativeAdLarge(context,
                    viewHolder.frameNativeAdsInList, context.getString(R.string.facebook_native_ad_all));
        } else {
            viewHolder.frameNativeAdsInList.removeAllViews();
            viewHolder.frameNativeAdsInList.setVisibility(View.GONE);
        }
        String titleEssay = AppUtils.stripHtml(itemOffline.getTitle());
        Spannable spanText = new SpannableStringBuilder(titleEssay);
        // Highlighting reads searchText, set only through setSearchText and never by the filter,
        // and colours each occurrence; span indexes come from the lower-cased title and are
        // applied to the original.
        if (searchText.length() > 0) {
            // search word, matched literally
            Pattern pattern = Pattern.compile(Pattern.quote(searchText.toLowerCase()));
            // text to be searched
            Matcher matcher = pattern.matcher(titleEssay.toLowerCase());

            while (matcher.find()) {
                spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            viewHolder.tvTitle.setText(spanText);
        } else {
            viewHolder.tvTitle.setText(titleEssay);
        }
        String textContent = AppUtils.stripHtml(itemOffline.getContent());
        // keep at most the first 150 characters
        if (textContent.length() > 150) {
            textContent = textContent.substring(0, 150);
        }
        //delete new line characters.
        textContent = textContent.replace("\n", " ");
        // Newlines become spaces only after the cut, so the length set here never exceeds 150.
        viewHolder.tvContent.setText(textContent);
        // Only a liked value of exactly 1 shows the filled heart; any other value shows the
        // outline.
        if (itemOffline.getLiked() == 1) {
            viewHolder.icBookmark.setIcon(MaterialDrawableBuilder.IconValue.HEART);
        } else {
            viewHolder.icBookmark.setIcon(MaterialDrawableBuilder.IconValue.HEART_OUTLINE);
        }
        // Runs after all text is set, so the animated view already holds this essay's content.
        setAnimation(holder.itemView, position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_essay_topic, parent, false);
        return new OriginalViewHolder(v);
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * This initializer runs after super(v) has set itemView, so the lookup sees the inflated
         * row.
         */
        public CardView frameNativeAdsInList = itemView.findViewById(R.id.frameNativeAdsInList);
        public TextView tvTitle;
        public TextView tvContent;
        public TextView tvLessonTranslate;
        private final MaterialIconView icBookmark;

        OriginalViewHolder(View v) {
            super(v);
            tvTitle = v.findViewById(R.id.tvTitle);
            tvContent = v.findViewById(R.id.tvContent);
            tvLessonTranslate = v.findViewById(R.id.tvLessonTranslate);
            icBookmark = v.findViewById(R.id.icBookmark);
            // The row and the heart share this one listener, and onClick tells them apart by view
            // id.
            v.setOnClickListener(this);
            icBookmark.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // While the list is changing the holder can lack a position; the tap is then ignored
            // rather than indexing filteredItems with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            EssaysFull essaysFull = filteredItems.get(getAdapterPosition());
            // The icon is updated here directly rather than through a rebind, and save() is called
            // on the essay after every flip.
            if (view.getId() == icBookmark.getId()) {
                if (essaysFull.getLiked() == 1) {
                    essaysFull.setLiked(0);
                    icBookmark.setIcon(MaterialDrawableBuilder.IconValue.HEART_OUTLINE);
                } else {
                    essaysFull.setLiked(1);
                    icBookmark.setIcon(MaterialDrawableBuilder.IconValue.HEART);
                }
                essaysFull.save();
            } else {
                if (essaysFull != null) {
                    // The context must be an Activity for the cast below; the screen receives the
                    // essay id as a string under "essay_id" and reports back with request code
                    // 100.
                    Intent intent = new Intent(context, EssayFlashCardActivity.class);
                    intent.putExtra("essay_id", String.valueOf(essaysFull.getId()));
                    ((Activity) context).startActivityForResult(intent, 100);
                }
            }
        }
    }


}
