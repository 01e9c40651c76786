/*
 * Callback that receives the position of a lesson row to show.
 */
package minh095.vocabulary.ieltspractice.adapter;

public interface LessonRecyclerClick {
    void showLesson(int position);
}
