/*
 * Base adapter for lesson rows. It inflates item_lesson_vocabulary and fills the name and a "Total
 * N words" line from the two abstract hooks, getTitle and getTotalRows. Taps go to a
 * LessonRecyclerClick as adapter positions. Subclasses decide how a lesson maps to a title and a
 * count, and tableCode is kept for them to choose between sources.
 */
package minh095.vocabulary.ieltspractice.adapter.vocabularies;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.adapter.LessonRecyclerClick;

/**
 * Lesson rows of a word list, each with its word count; a tap shows the lesson at its position.
 */
abstract class LessonRowAdapter<T> extends RecyclerView.Adapter<LessonRowAdapter.LessonViewHolder> {
    private List<T> lessonList;
    private LessonRecyclerClick lessonRecyclerClick;
    /**
     * Protected so subclasses can choose where they count words; this class never reads it.
     */
    protected int tableCode;

    LessonRowAdapter(List<T> lessonList, LessonRecyclerClick lessonRecyclerClick, int tableCode) {
        this.lessonList = lessonList;
        this.lessonRecyclerClick = lessonRecyclerClick;
        this.tableCode = tableCode;
    }

    protected abstract String getTitle(T lesson);

    /**
     * Called on every bind, so a count that queries a model runs each time a row is shown.
     */
    protected abstract int getTotalRows(T lesson);

    @NonNull
    @Override
    public LessonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_lesson_vocabulary, parent, false);
        return new LessonViewHolder(view, lessonRecyclerClick);
    }

    @Override
    public void onBindViewHolder(@NonNull LessonViewHolder holder, int position) {
        T lesson = lessonList.get(position);
        holder.tvLessonName.setText(getTitle(lesson));
        // A count of 25 shows "Total 25 words".
        holder.tvLessonTotal.setText("Total " + getTotalRows(lesson) + " words");
    }

    @Override
    public int getItemCount() {
        return lessonList.size();
    }

    static class LessonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvLessonName;
        TextView tvLessonTotal;
        private final LessonRecyclerClick lessonRecyclerClick;

        LessonViewHolder(View v, LessonRecyclerClick lessonRecyclerClick) {
            super(v);
            this.lessonRecyclerClick = lessonRecyclerClick;
            tvLessonName = v.findViewById(R.id.tvLessonName);
            tvLessonTotal = v.findViewById(R.id.tvLessonTotal);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // With a null listener, a tap does nothing instead of failing.
            if (lessonRecyclerClick != null) {
                // Only the position is passed, not the lesson, so the listener must index a list
                // in the same order as the adapter shows.
                lessonRecyclerClick.showLesson(getAdapterPosition());
            }
        }
    }
}
