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
import minh095.vocabulary.ieltspractice.model.KeyValue;
import minh095.vocabulary.ieltspractice.model.ModelGMat;
import minh095.vocabulary.ieltspractice.model.ModelGre;
import minh095.vocabulary.ieltspractice.model.ModelIeltsVoca;
import minh095.vocabulary.ieltspractice.model.ModelSat;

/**
 * Lesson rows of the GMAT, GRE, SAT and IELTS lists. Each row is a KeyValue whose key is the
 * lesson's key ("1".."N") and whose value is its lesson number. The table code (8 to 11, as in
 * VOCA_LESSON_TABLE) picks the model that counts the words of the key.
 */
public class NoCategoryVocabularyAdapter extends RecyclerView.Adapter<NoCategoryVocabularyAdapter.LessonViewHolder> {
    private List<KeyValue> lessonList;
    private LessonRecyclerClick lessonRecyclerClick;
    private int tableCode;

    public NoCategoryVocabularyAdapter(Context context, List<KeyValue> lessonList, LessonRecyclerClick lessonRecyclerClick, int tableCode) {
        this.lessonList = lessonList;
        this.lessonRecyclerClick = lessonRecyclerClick;
        this.tableCode = tableCode;
    }

    private int getTotalRows(KeyValue lesson) {
        switch (tableCode) {
            case 8:
                return ModelGMat.getTotalRows(lesson.getKey());
            case 9:
                return ModelGre.getTotalRows(lesson.getKey());
            case 10:
                return ModelSat.getTotalRows(lesson.getKey());
            case 11:
                return ModelIeltsVoca.getTotalRows(lesson.getKey());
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
        KeyValue lesson = lessonList.get(position);
        holder.tvLessonName.setText("Lesson " + lesson.getValue());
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
