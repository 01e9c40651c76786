/*
 * Lists IELTS practice tests as cards. Each card shows a title from the category name and lesson
 * number, the score against that lesson's own question total, a progress bar, the last-learned
 * text and a status label. Rows at every eighth position also get a native ad. Tapping a card
 * opens TestViewIeltsActivity with the lesson number and category id and expects a result with
 * request code 100. swap refills the list in place and redraws every row.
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
import minh095.vocabulary.ieltspractice.activity.test.TestViewIeltsActivity;
import minh095.vocabulary.ieltspractice.model.ModelLessonIelts;
import minh095.vocabulary.ieltspractice.model.pojo.LessonIelts;
import minh095.vocabulary.ieltspractice.util.AppODealUtil;

public class LessonIeltsAdapter extends RecyclerView.Adapter<LessonIeltsAdapter.DictionaryViewHolder> {

    private Activity context;
    private List<LessonIelts> listLessonNumber;
    /**
     * Rows at positions 0, 8, 16, ... carry an ad.
     */
    private static  int ITEM_PER_ADS = 8;
    public LessonIeltsAdapter(Activity context, List<LessonIelts> listLessonNumber) {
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
                    Intent intent = new Intent(context, TestViewIeltsActivity.class);
                    // Reads the lesson at the holder's current adapter position; both the number
                    // and the category id go to the test screen, since the title shows a test by
                    // both.
                    LessonIelts lessonIelts = listLessonNumber.get(getAdapterPosition());
                    intent.putExtra("LESSON_NUMBER_KEY", lessonIelts.getLessonNumber());
                    intent.putExtra("CAT_ID_KEY", lessonIelts.getCatId());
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
        LessonIelts data = listLessonNumber.get(position);
        // The title is the name looked up for the category id, then " Test " and the lesson
        // number, e.g. "<name> Test 3".
        holder.tvLesson.setText(ModelLessonIelts.getCatNameById(data.getCatId()) + " Test " + data.getLessonNumber());
        // Score text and bar both use the lesson's own question total; 12 correct of 40 shows
        // "12/40".
        holder.tvScore.setText(data.getScore() + "/" + data.getTotalQues());
        holder.roundCornerProgressBar.setProgress(data.getScore());
        holder.roundCornerProgressBar.setMax(data.getTotalQues());
        // An empty date leaves whatever text the view already holds.
        if(!TextUtils.isEmpty(data.getLearnAt()))
            holder.tvLearnAt.setText(data.getLearnAt());
        // GREAT needs the score to reach the total, so 40 of 40 is GREAT and 12 of 40 is LEARNING;
        // a total of 0 with score 0 is also GREAT, since 0 >= 0.
        if (data.getScore() >= data.getTotalQues()) {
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

    /**
     * Refills the list object the adapter was built with, so the caller's list changes too;
     * passing that same object would clear it before copying and leave it empty.
     */
    public void swap(List<LessonIelts> list) {
        listLessonNumber.clear();
        listLessonNumber.addAll(list);
        notifyDataSetChanged();
    }
}
