/*
 * Base for essay list adapters that can be filtered and take the search text to highlight.
 */
package minh095.vocabulary.ieltspractice.adapter.essay;

import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

public abstract class EssayProFilterableAbstract extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    public abstract void setSearchText(String searchText);
}
