package minh095.vocabulary.ieltspractice.adapter.vocabularies;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.adapter.LessonRecyclerClick;
import minh095.vocabulary.ieltspractice.model.ModelIdoms;
import minh095.vocabulary.ieltspractice.model.ModelPhrasalVerb;
import minh095.vocabulary.ieltspractice.model.ModelProverb;
import minh095.vocabulary.ieltspractice.model.ModelSlang;
import minh095.vocabulary.ieltspractice.model.pojo.LessonCategory;

/**
 * Lesson rows of the idiom, slang, phrasal verb and proverb lists, each with its word count. The
 * table code (4 to 7, as in VOCA_LESSON_TABLE) picks the model that counts the words: idioms and
 * slang by lesson title, phrasal verbs and proverbs by lesson id.
 */
public class LessonVocabularyAdapter extends RecyclerView.Adapter<LessonVocabularyAdapter.LessonViewHolder> {
    private List<LessonCategory> lessonList;
    private LessonRecyclerClick lessonRecyclerClick;
    private int tableCode;

    public LessonVocabularyAdapter(Context context, List<LessonCategory> lessonList, LessonRecyclerClick lessonRecyclerClick, int tableCode) {
        this.lessonList = lessonList;
        this.lessonRecyclerClick = lessonRecyclerClick;
        this.tableCode = tableCode;
    }

    private int getTotalRows(LessonCategory lesson) {
        switch (tableCode) {
            case 4:
                return ModelIdoms.getTotalRows(lesson.getTitle());
            case 5:
                return ModelSlang.getTotalRows(lesson.getTitle());
            case 6:
                return ModelPhrasalVerb.getTotalRows(String.valueOf(lesson.getId()));
            case 7:
                return ModelProverb.getTotalRows(String.valueOf(lesson.getId()));
        }
        return 0;
    }

    @NonNull
    @Override
    public LessonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_lesson_vocabulary, parent, false);
        return new LessonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LessonViewHolder holder, int position) {
        LessonCategory lesson = lessonList.get(position);
        holder.tvLessonName.setText(lesson.getTitle());
        holder.tvLessonTotal.setText("Total " + getTotalRows(lesson) + " words");
    }

    @Override
    public int getItemCount() {
        return lessonList.size();
    }

    public class LessonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvLessonName;
        TextView tvLessonTotal;

        LessonViewHolder(View v) {
            super(v);
            tvLessonName = v.findViewById(R.id.tvLessonName);
            tvLessonTotal = v.findViewById(R.id.tvLessonTotal);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (lessonRecyclerClick != null) {
                lessonRecyclerClick.showLesson(getAdapterPosition());
            }
        }
    }
}
