/*
 * Lists the non-reading practice tests as cards in a RecyclerView, one row per LessonOther. Each
 * row shows the category name and test number, the score out of the total questions, a progress
 * bar, the last-study text and a three-way status label. Rows 0, 8, 16 and so on also host a
 * native ad. Tapping a card opens TestViewOtherActivity for that lesson and category and expects a
 * result under request code 100.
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
import minh095.vocabulary.ieltspractice.activity.test.TestViewOtherActivity;
import minh095.vocabulary.ieltspractice.model.ModelLessonOther;
import minh095.vocabulary.ieltspractice.model.pojo.LessonOther;
import minh095.vocabulary.ieltspractice.util.AppODealUtil;

public class LessonOtherAdapter extends RecyclerView.Adapter<LessonOtherAdapter.DictionaryViewHolder> {
    /**
     * Rows whose position is a multiple of this value get a native ad, and every other row hides
     * its ad frame.
     */
    private static int ITEM_PER_ADS = 8;
    private Activity context;
    /**
     * This is the caller's list, held by reference: swap empties and refills this same object, and
     * the click handler reads from it at click time.
     */
    private List<LessonOther> listLessonNumber;

    public LessonOtherAdapter(Activity context, List<LessonOther> listLessonNumber) {
        this.context = context;
        this.listLessonNumber = listLessonNumber;
    }

    @Override
    public int getItemCount() {
        return listLessonNumber.size();
    }

    @Override
    public void onBindViewHolder(DictionaryViewHolder holder, final int position) {
        // Ad rows and plain rows share one layout, so a plain row clears and hides the frame to
        // keep no ad view in it.
        if (position % ITEM_PER_ADS == 0) {
            AppODealUtil.showRandomNativeAdLarge(context, holder.frameNativeAdsInList, context.getString(R.string.facebook_native_ad_all));
        } else {
            holder.frameNativeAdsInList.removeAllViews();
            holder.frameNativeAdsInList.setVisibility(View.GONE);
        }
        LessonOther model = listLessonNumber.get(position);
        // The title is the category name looked up by the lesson's category ID, then " Test ",
        // then the lesson number.
        holder.tvLesson.setText(ModelLessonOther.getCatNameById(model.getCatId()) + " Test " + model.getLessonNumber());
        holder.tvScore.setText(model.getScore() + "/" + model.getTotalQues());
        holder.roundCornerProgressBar.setProgress(model.getScore());
        holder.roundCornerProgressBar.setMax(model.getTotalQues());
        // When the learned-at text is empty, tvLearnAt keeps whatever text it already has.
        if (!TextUtils.isEmpty(model.getLearnAt())) {
            holder.tvLearnAt.setText(model.getLearnAt());
        }

        // A full score (10/10, or 0/0 since 0 >= 0) is GREAT. A score above zero but short of the
        // total (3/10) is LEARNING. Zero is WAITING.
        if (model.getScore() >= model.getTotalQues()) {
            holder.tvLearnStatus.setText("• GREAT");
            holder.tvLearnStatus.setTextColor(ContextCompat.getColor(context, R.color.green700));
        } else if (model.getScore() > 0) {
            holder.tvLearnStatus.setText("• LEARNING");
            holder.tvLearnStatus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        } else {
            holder.tvLearnStatus.setText("• WAITING");
            holder.tvLearnStatus.setTextColor(ContextCompat.getColor(context, R.color.colorOrange));
        }
    }

    /**
     * Returning the position gives every row its own view type, so a holder is never reused for a
     * different position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public LessonOtherAdapter.DictionaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_lesson, parent, false);
        return new LessonOtherAdapter.DictionaryViewHolder(view);
    }

    /**
     * Clears the held list before addAll, so passing that same list object would leave it empty.
     * Every row is then redrawn.
     */
    public void swap(List<LessonOther> listLessonNumber) {
        this.listLessonNumber.clear();
        this.listLessonNumber.addAll(listLessonNumber);
        notifyDataSetChanged();
    }

    class DictionaryViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvLesson;
        private final TextView tvScore;
        private final TextView tvLearnAt;
        private final TextView tvLearnStatus;
        private final CardView frameNativeAdsInList = itemView.findViewById(R.id.frameNativeAdsInList);
        private final RoundCornerProgressBar roundCornerProgressBar;
        private final CardView layoutLesson;

        DictionaryViewHolder(View v) {
            super(v);

            tvLesson = v.findViewById(R.id.tvLesson);
            tvScore = v.findViewById(R.id.tvScore);
            tvLearnAt = v.findViewById(R.id.tvLearnAt);
            tvLearnStatus = v.findViewById(R.id.tvLearnStatus);
            roundCornerProgressBar = v.findViewById(R.id.roundProgress);
            layoutLesson = v.findViewById(R.id.layoutLesson);
            // The model is looked up at click time through getAdapterPosition, so the tap follows
            // the row's current position.
            layoutLesson.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TestViewOtherActivity.class);
                    LessonOther model = listLessonNumber.get(getAdapterPosition());
                    // The test screen gets the lesson number and category ID under these keys. Its
                    // result returns to the hosting activity with request code 100.
                    intent.putExtra("LESSON_NUMBER_KEY", model.getLessonNumber());
                    intent.putExtra("CAT_ID_KEY", model.getCatId());
                    context.startActivityForResult(intent, 100);
                }
            });
        }

    }
}
