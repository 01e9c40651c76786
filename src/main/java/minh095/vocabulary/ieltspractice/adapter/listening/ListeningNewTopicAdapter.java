/*
 * Shows listening lessons in a RecyclerView, coloured where a title matches the current search
 * text, with a native ad frame filled on every eighth row. The Filter builds filteredItems from
 * the full items list by matching against each title. Every position, count and click reads
 * filteredItems. Tapping a row starts an asynchronous download of the lesson audio into external
 * storage and at once opens the quiz screen for that lesson. setCategory and setSearchText only
 * store values that later clicks and binds read.
 */
package minh095.vocabulary.ieltspractice.adapter.listening;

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

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BinaryHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.activity.listen.ListeningNewActivity;
import minh095.vocabulary.ieltspractice.activity.listen.ListeningQuizActivity;
import minh095.vocabulary.ieltspractice.model.pojo.ListeningNew;
import minh095.vocabulary.ieltspractice.model.pojo.ListeningToefl;
import minh095.vocabulary.ieltspractice.util.AppODealUtil;
import minh095.vocabulary.ieltspractice.util.AppUtils;
import minh095.vocabulary.ieltspractice.util.Constants;
import minh095.vocabulary.ieltspractice.util.ItemAnimation;

public class ListeningNewTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * View-type codes; getItemViewType returns VIEW_ITEM for every position, so onCreateViewHolder
     * always takes its item branch.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_SECTION = 0;
    /**
     * Full list given to the constructor; the filter always searches this one, never the currently
     * filtered view.
     */
    private List<ListeningNew> items;
    /**
     * List that binds, counts and clicks read; it starts as the same object as items and is
     * replaced in publishResults.
     */
    private List<ListeningNew> filteredItems;
    private Context context;
    /**
     * Text coloured in titles; it is set through setSearchText, separately from the query passed
     * to the filter, so the two are independent.
     */
    private String searchText = "";
    private String category;
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on its first bind.
     */
    private int lastPosition = -1;
    /**
     * True until the first scroll-state change; it decides which position value setAnimation
     * passes to ItemAnimation.
     */
    private boolean on_attach = true;
    /**
     * Ad spacing: positions divisible by 8 (0, 8, 16, ...) get a native ad in their row.
     */
    private static int ITEM_PER_ADS = 8;

    public class OriginalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvTitle, tvContent, tvLessonTranslate;
        /**
         * Resolved in a field initialiser, which Java runs after super(itemView), so itemView is
         * already set here.
         */
        public CardView frameNativeAdsInList = itemView.findViewById(R.id.frameNativeAdsInList);

        OriginalViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvLessonTranslate = itemView.findViewById(R.id.tvLessonTranslate);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Ignore taps on a row whose adapter position is unknown, such as one being removed or
            // still awaiting layout.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            ListeningNew listeningNew = filteredItems.get(getAdapterPosition());
            if (listeningNew != null) {
                // The download runs asynchronously, so the quiz can open before the audio file has
                // been written.
                cacheAudio(listeningNew);
                // The context must be a ListeningNewActivity, as the cast when starting the quiz
                // requires; the result comes back to it with request code 100.
                Intent intent = new Intent(context, ListeningQuizActivity.class);
                intent.putExtra("listening_id", String.valueOf(listeningNew.getId()));
                intent.putExtra("category", category);
                // True only for ListeningToefl items, the same test cacheAudio uses to choose how
                // to build the URL.
                intent.putExtra("main_category", listeningNew instanceof ListeningToefl);
                ((ListeningNewActivity) context).startActivityForResult(intent, 100);
            }
        }
    }

    public static class SectionViewHolder extends RecyclerView.ViewHolder {
        TextView title_section;

        SectionViewHolder(View itemView) {
            super(itemView);
            title_section = itemView.findViewById(R.id.title_section);
        }
    }

    /**
     * Both lists are the given object held by reference; nothing is copied.
     */
    public ListeningNewTopicAdapter(Context context, List<ListeningNew> items) {
        this.items = items;
        this.filteredItems = items;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewholder = null;
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listening_new_topic, parent, false);
            viewholder = new OriginalViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listening_category, parent, false);
            viewholder = new SectionViewHolder(v);
        }
        return viewholder;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Any scroll-state change clears on_attach for good; nothing sets it back to true.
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding reads the filtered list so positions agree with getItemCount.
        final ListeningNew data = filteredItems.get(position);
        if (holder instanceof OriginalViewHolder) {
            final OriginalViewHolder viewHolder = (OriginalViewHolder) holder;
            // Holders are recycled, so the else branch must clear and hide the ad frame; otherwise
            // an ad shown at position 8 could reappear when that holder is rebound to position 3.
            if (position % ITEM_PER_ADS == 0) {
                AppODealUtil.showRandomNativeAdLarge(context, viewHolder.frameNativeAdsInList, context.getString(R.string.facebook_native_ad_all));
            } else {
                viewHolder.frameNativeAdsInList.removeAllViews();
                viewHolder.frameNativeAdsInList.setVisibility(View.GONE);
            }

            String title = AppUtils.stripHtml(data.getTitle());
            if (searchText.length() > 0) {
                SpannableStringBuilder Highlighted = new SpannableStringBuilder(title);

                // Search text is matched literally, not as a regular expression
                Pattern mPattern = Pattern.compile(Pattern.quote(searchText.toLowerCase()));
                // Matching runs on lowercased copies while spans go on the original title at the
                // same offsets; for title "Daily News" and search "NEWS" the match is 6 to 10, so
                // "News" is coloured.
                Matcher mMatcher = mPattern.matcher(title.toLowerCase());
                // Each occurrence gets its own span, not only the first.
                while (mMatcher.find()) {
                    Highlighted.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)), mMatcher.start(), mMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                viewHolder.tvTitle.setText(Highlighted);
            } else {
                viewHolder.tvTitle.setText(title);
            }
            // Content becomes plain text on a single line and is then cut to its first 150
            // characters; shorter text is kept whole.
            String content = Html.fromHtml(data.getContent()).toString().replace("\n", " ");
            if (content.length() > 150) {
                content = content.substring(0, 150);
            }
            viewHolder.tvContent.setText(content);
        } else {
            ((SectionViewHolder) holder).title_section.setText(data.getTitle());
        }
        // Runs for both holder types, after their fields are bound.
        setAnimation(holder.itemView, position);
    }

    /**
     * Downloads the lesson audio into the app's external "Audio" directory. TOEFL audio paths are
     * appended to Constants.AUDIO_URL, while other items carry a full URL. Only audio/mpeg responses
     * are accepted, and failures are ignored.
     */
    private void cacheAudio(final ListeningNew listeningNew) {
        try {
            // Kept in final locals so the asynchronous callback can use them.
            final String idName = String.valueOf(listeningNew.getId());
            final String url = listeningNew instanceof ListeningToefl ? Constants.AUDIO_URL + listeningNew.getAudio() : listeningNew.getAudio();
            AsyncHttpClient client = new AsyncHttpClient();
            String[] contentTypes = { "audio/mpeg" };
            client.get(url, new BinaryHttpResponseHandler(contentTypes) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] audioFile) {

                    // Fully qualified class name plus id, e.g. a ListeningToefl with id 42 gives
                    // "minh095.vocabulary.ieltspractice.model.pojo.ListeningToefl_42", so lesson
                    // types sharing an id get separate files; an existing file is overwritten.
                    String fileName = listeningNew.getClass().getName() + "_" + idName;
                    File file = new File(context.getExternalFilesDir("Audio"), fileName);
                    // try-with-resources closes the stream whether or not the write succeeds.
                    try (OutputStream fos = new FileOutputStream(file)) {
                        fos.write(audioFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] result, Throwable error) {

                }
            });
        } catch (Exception e) {
            // Only errors raised while building and sending the request reach this catch; errors
            // writing the file are handled inside onSuccess.
            e.printStackTrace();
        }
    }

    private void setAnimation(View viewToAnimate, int position) {
        // Only rows past the furthest one animated so far are animated, so scrolling back up does
        // not replay the animation.
        if (position > lastPosition) {
            int mode = 2;
            // Passes the row's position while on_attach is true and -1 after the first scroll;
            // mode 2 is passed through unchanged.
            ItemAnimation.animate(viewToAnimate, on_attach ? position : -1, mode);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so an active filter shortens the list.
        return filteredItems.size();
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Only affects highlighting on later binds; it neither filters nor refreshes the list.
     */
    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            // Android runs this on a worker thread; it reads items and changes no adapter field.
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<ListeningNew> result;
                // An empty query hands back the full list object itself, not a copy.
                if (charString.isEmpty()) {
                    result = items;
                } else {
                    List<ListeningNew> filteredList = new ArrayList<>();
                    for (ListeningNew word : items) {
                        // Case-insensitive substring test on the title after stripHtml, the same
                        // text that onBindViewHolder shows.
                        if (AppUtils.stripHtml(word.getTitle()).toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(word);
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
                // Android calls publishResults on the UI thread, so replacing the list and
                // notifying here stays in step with the RecyclerView.
                filteredItems = (List<ListeningNew>) filterResults.values;
                // A full refresh, since the new list can differ at any position.
                notifyDataSetChanged();
            }
        };
    }
}
