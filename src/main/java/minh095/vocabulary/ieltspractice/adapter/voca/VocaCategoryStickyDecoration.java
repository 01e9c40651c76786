/*
 * Draws sticky section headers over a vocabulary category list, using each category's rootName.
 * getHeaderName supplies the name for a row, and the header-draw callback set in the constructor
 * inflates the header view showing that name in upper case.
 */
package minh095.vocabulary.ieltspractice.adapter.voca;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.model.pojo.VocaCategory;

import qdx.stickyheaderdecoration.NormalDecoration;

public class VocaCategoryStickyDecoration extends NormalDecoration {
    private final List<VocaCategory> listLesson;
    private final Context context;

    public VocaCategoryStickyDecoration(Context context, List<VocaCategory> listLesson) {
        this.context = context;
        this.listLesson = listLesson;
        initComponent();
    }

    private void initComponent() {
        super.setOnDecorationHeadDraw(new OnDecorationHeadDraw() {
            @Override
            public View getHeaderView(int pos) {
                // Inflating with a null parent means the root's layout parameters from
                // item_section are not applied.
                View headerView = LayoutInflater.from(context).inflate(R.layout.item_section, null);
                TextView tvGroupName = headerView.findViewById(R.id.title_section);
                tvGroupName.setText(listLesson.get(pos).rootName.toUpperCase());
                return headerView;
            }
        });


    }

    @Override
    public String getHeaderName(int pos) {
        // Returns the name unchanged, while the drawn header shows it in upper case.
        return listLesson.get(pos).rootName;
    }
}
