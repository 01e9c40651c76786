/*
 * Shows vocabulary lessons as topic cards in a RecyclerView and lets a text query narrow them.
 * lessonList holds every lesson, and filteredItems holds what is displayed. The Filter builds
 * filteredItems from lessonList, while setSearchText separately supplies the text highlighted in
 * each title. Binding adds a native ad on every eighth row, a word count, an image and, for
 * non-English users, a translated title. A tap stamps the lesson's learn time, saves it and
 * reports its index in the full list to the LessonRecyclerClick callback.
 */
package minh095.vocabulary.ieltspractice.adapter.voca;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.adapter.LessonRecyclerClick;
import minh095.vocabulary.ieltspractice.model.ModelTranslate;
import minh095.vocabulary.ieltspractice.model.pojo.VocaLesson;
import minh095.vocabulary.ieltspractice.ui_update.BaseActivity;
import minh095.vocabulary.ieltspractice.ui_update.Tools;
import minh095.vocabulary.ieltspractice.util.AppODealUtil;

public class VocaLessonAdapter extends RecyclerView.Adapter<VocaLessonAdapter.LessonViewHolder> implements Filterable {
    private Context context;
    private List<VocaLesson> lessonList;
    private LessonRecyclerClick lessonRecyclerClick;
    private List<VocaLesson> filteredItems;
    private static int ITEM_PER_ADS = 8;
    private String searchText = "";

    public VocaLessonAdapter(Context context, List<VocaLesson> lessonList, LessonRecyclerClick lessonRecyclerClick) {
        this.context = context;
        this.lessonList = lessonList;
        // Until a filter runs, both fields point to the same list, so swap changes the displayed
        // rows directly.
        this.filteredItems = lessonList;
        this.lessonRecyclerClick = lessonRecyclerClick;
    }


    @Override
    public Filter getFilter() {
        return filter;
    }

    Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            String query = charSequence.toString();
            List<VocaLesson> result;

            // An empty query returns lessonList itself, not a copy, so filteredItems shares the
            // full list again.
            if (query.isEmpty())
            {
                result = lessonList;
            }
            else
            {
                List<VocaLesson> filteredList = new ArrayList<>();
                for (VocaLesson item: lessonList)
                {
                    // This is a case-insensitive substring test on the English name, so the query
                    // "ani" keeps "Animals".
                    if (item.getLessonNameEn().toLowerCase().contains(query.toLowerCase())) {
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
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Filter runs this on the main thread after performFiltering. Replacing the displayed
            // list and redrawing is what makes the filter take effect.
            filteredItems = (List<VocaLesson>) filterResults.values;
            notifyDataSetChanged();
        }
    };

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are not shared between positions.
        return position;
    }

    @NonNull
    @Override
    public LessonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_voca_topic, parent, false);
        return new LessonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LessonViewHolder holder, int position) {
        // Ads go on rows 0, 8, 16 and so on. Other rows empty and hide the frame, since they share
        // the layout.
        if (position % ITEM_PER_ADS == 0) {
            AppODealUtil.showRandomNativeAdLarge(context, holder.frameNativeAdsInList, context.getString(R.string.facebook_native_ad_all));
        } else {
            holder.frameNativeAdsInList.removeAllViews();
            holder.frameNativeAdsInList.setVisibility(View.GONE);
        }
        VocaLesson model = filteredItems.get(position);
        String lessonNameEn = model.getLessonNameEn().toUpperCase();
        // searchText comes only from setSearchText and is independent of the filter query. For
        // example, the title "ANIMALS" with search "an" colors characters 0 to 2.
        if (searchText.length() > 0) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(lessonNameEn);
            // The search text is matched literally, not as a regular expression
            Pattern pattern = Pattern.compile(Pattern.quote(searchText.toUpperCase()));
            Matcher matcher = pattern.matcher(lessonNameEn);
            // Every occurrence gets its own span, so "a" in "BANANA" colors three letters.
            while (matcher.find()) {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            holder.tvNameTest.setText(spannableStringBuilder);
        } else {
            holder.tvNameTest.setText(lessonNameEn);
        }
        holder.tvLessonTest.setText("Total "+ model.getTotal() + " words" );
        // The context must be a BaseActivity, because its currentLanguage decides whether a
        // translation line appears.
        String currentLanguage =  ((BaseActivity)context).currentLanguage;
        if (!currentLanguage.equals("en")) {
            // The lookup uses the English name in its original case. An empty or null result hides
            // the translation line.
            String translate = ModelTranslate.getTranslateText(model.getLessonNameEn(), currentLanguage);
            if (!TextUtils.isEmpty(translate)) {
                holder.tvLessonTranslate.setText(Tools.toCamelCase(translate));
                holder.tvLessonTranslate.setVisibility(View.VISIBLE);
            } else {
                holder.tvLessonTranslate.setVisibility(View.GONE);
            }
        } else {
            holder.tvLessonTranslate.setVisibility(View.GONE);
        }

        Tools.displayImageOriginal(context, holder.imgTopic, model.getImageUrl());
    }

    @Override
    public int getItemCount() {
        // This counts displayed rows, so after filtering it can be smaller than lessonList.size().
        return filteredItems.size();
    }

    /**
     * Changes lessonList in place. If a non-empty filter has run, filteredItems is a separate list
     * and keeps its old results until the filter runs again.
     */
    public void swap(List<VocaLesson> datas) {
        lessonList.clear();
        lessonList.addAll(datas);
        notifyDataSetChanged();
    }

    public class LessonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView tvLessonTranslate;
        TextView tvNameTest;
        TextView tvLessonTest;
        private final CardView frameNativeAdsInList = itemView.findViewById(R.id.frameNativeAdsInList);
        private final ImageView imgTopic;

        LessonViewHolder(View v) {
            super(v);

            tvNameTest = v.findViewById(R.id.tvNameTest);
            tvLessonTranslate = v.findViewById(R.id.tvLessonTranslate);
            tvLessonTest = v.findViewById(R.id.tvLessonTest);
            imgTopic = v.findViewById(R.id.imgTopic);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (lessonRecyclerClick != null) {
                // A row being removed or not yet laid out has NO_POSITION (-1), so the tap is
                // ignored rather than indexing with it.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                final VocaLesson vocaLesson = filteredItems.get(getAdapterPosition());
                // The stamp holds an abbreviated month, the day, a 12-hour time and an AM/PM
                // marker. It is saved before the callback so the lesson keeps it.
                vocaLesson.setLearnAt(new SimpleDateFormat("MMM d, hh:mm a").format(new Date()));
                vocaLesson.save();
                // indexOf maps the displayed row back to the full list. For example, a first
                // filtered row that is lessonList's sixth item reports 5.
                lessonRecyclerClick.showLesson(lessonList.indexOf(vocaLesson));
            }
        }
    }

    /**
     * Only stores the text. The highlight appears when rows are next bound, for example after the
     * filter publishes results.
     */
    public void setSearchText(String query) {
        this.searchText = query;
    }
}
