/*
 * Lists practice tests as cards, each with its score out of a fixed 10, a matching progress bar,
 * the last-learned text and a status label. Rows at every eighth position also get a native ad.
 * Tapping a card opens TestViewActivity for that lesson number and expects a result with request
 * code 100. swap refills the list in place and redraws every row.
 */
package minh095.vocabulary.ieltspractice.adapter.test;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import java.util.List;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.activity.test.TestViewActivity;
import minh095.vocabulary.ieltspractice.model.pojo.BaseLesson;
import minh095.vocabulary.ieltspractice.util.AppODealUtil;

public class LessonAdapter extends RecyclerView.Adapter<LessonAdapter.DictionaryViewHolder> {

    private Activity context;
    private List<BaseLesson> listLessonNumber;
    /**
     * Rows at positions 0, 8, 16, ... carry an ad.
     */
    private static  int ITEM_PER_ADS = 8;
    public LessonAdapter(Activity context, List<BaseLesson> listLessonNumber) {
        this.context = context;
        this.listLessonNumber = listLessonNumber;
    }

    class DictionaryViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvLesson, tvScore, tvLearnAt, tvLearnStatus;
        private final RoundCornerProgressBar roundCornerProgressBar;
        private final CardView layoutLesson;
        /**
         * Set in a field initialiser, which runs after super(itemView), so itemView is available.
         */
        private final CardView frameNativeAdsInList = itemView.findViewById(R.id.frameNativeAdsInList);

        DictionaryViewHolder(View itemView) {
            super(itemView);
            tvLesson = itemView.findViewById(R.id.tvLesson);
            tvScore = itemView.findViewById(R.id.tvScore);
            tvLearnAt = itemView.findViewById(R.id.tvLearnAt);
            tvLearnStatus = itemView.findViewById(R.id.tvLearnStatus);
            roundCornerProgressBar = itemView.findViewById(R.id.roundProgress);
            layoutLesson = itemView.findViewById(R.id.layoutLesson);

            layoutLesson.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, TestViewActivity.class);
                    // Reads the lesson at the holder's current adapter position, so the list as it
                    // stands at tap time decides which test opens.
                    intent.putExtra("lesson_number", listLessonNumber.get(getAdapterPosition()).getLessonNumber());

                    context.startActivityForResult(intent, 100);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return listLessonNumber.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView only reuses a holder for the same
        // position; onCreateViewHolder ignores the type and always inflates item_lesson.
        return position;
    }

    @Override
    public DictionaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_lesson, parent, false);
        return new DictionaryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(DictionaryViewHolder holder, int position) {
        // A holder can be bound more than once, so the else branch clears and hides any ad left
        // from an earlier bind.
        if (position % ITEM_PER_ADS == 0) {
            AppODealUtil.showRandomNativeAdLarge(context, holder.frameNativeAdsInList, context.getString(R.string.facebook_native_ad_all));
        } else {
            holder.frameNativeAdsInList.removeAllViews();
            holder.frameNativeAdsInList.setVisibility(View.GONE);
        }
        BaseLesson data = listLessonNumber.get(position);
        holder.tvLesson.setText("Practice test " + data.getLessonNumber());
        // The maximum is fixed at 10; a score of 7 shows "7/10".
        holder.tvScore.setText(data.getScore() + "/" + 10);
        holder.roundCornerProgressBar.setProgress(data.getScore());
        holder.roundCornerProgressBar.setMax(10);
        // An empty date leaves whatever text the view already holds.
        if(!TextUtils.isEmpty(data.getLearnAt()))
            holder.tvLearnAt.setText(data.getLearnAt());
        // Status thresholds: 10 or more is GREAT, 1 to 9 is LEARNING, 0 or below is WAITING; a
        // score of 7 gives LEARNING.
        if (data.getScore() >= 10) {
            holder.tvLearnStatus.setText("• GREAT");
            holder.tvLearnStatus.setTextColor(ContextCompat.getColor(context, R.color.green700));
        } else if (data.getScore() > 0) {
            holder.tvLearnStatus.setText("• LEARNING");
            holder.tvLearnStatus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        } else {
            holder.tvLearnStatus.setText("• WAITING");
            holder.tvLearnStatus.setTextColor(ContextCompat.getColor(context, R.color.colorOrange));
        }
    }

    public void swap(List<BaseLesson> list) {
        // Refills the list object the adapter was built with, so the caller's list changes too;
        // passing that same object would clear it before copying and leave it empty.
        listLessonNumber.clear();
        listLessonNumber.addAll(list);
        notifyDataSetChanged();
    }
}
