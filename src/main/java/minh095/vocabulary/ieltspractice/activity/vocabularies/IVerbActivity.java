/*
 * Shows the irregular verbs in a RecyclerView, through an inner adapter over the list from
 * ModelIVerb. The open or closed state is the expanded flag on each IVerb object, not a field of
 * the view holder, so a row keeps its state when it is scrolled away and bound again. A tap flips
 * that flag and asks the adapter to rebind just that row.
 */
package minh095.vocabulary.ieltspractice.activity.vocabularies;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.model.ModelIVerb;
import minh095.vocabulary.ieltspractice.model.pojo.IVerb;
import minh095.vocabulary.ieltspractice.ui_update.BaseActivity;

/**
 * Lists the irregular verbs with their three forms. Tapping a verb opens or closes its meaning,
 * gerund and third person form.
 */
public class IVerbActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iverb);
        // A fixed English title, not a string resource.
        setTitle("Irregular Verbs");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The verb list is read once here, and nothing on this screen loads it again.
        recyclerView.setAdapter(new IVerbAdapter(ModelIVerb.getAll()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Works directly on the verb objects it was given: a tap changes their expanded flags and
     * nothing else in the list.
     */
    private class IVerbAdapter extends RecyclerView.Adapter<IVerbAdapter.IVerbViewHolder> {
        private List<IVerb> verbs;

        IVerbAdapter(List<IVerb> verbs) {
            this.verbs = verbs;
        }

        @NonNull
        @Override
        public IVerbViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new IVerbViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_iverb, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull IVerbViewHolder holder, int position) {
            IVerb verb = verbs.get(position);
            holder.tvBaseForm.setText(verb.getBaseForm());
            // Two spaces on each side of the dash, so "went" and "gone" show as "went  -  gone".
            holder.tvPastForms.setText(verb.getPastSimple() + "  -  " + verb.getPastPart());
            holder.tvDefinition.setText(verb.getDefinition());
            holder.tvOtherForms.setText("Gerund: " + verb.getGerund() + "\n3rd person: " + verb.getPerson3rd());
            // Visibility is set in both states because holders are recycled; otherwise a holder
            // last used by an open row would stay open.
            holder.layoutExpand.setVisibility(verb.expanded ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            return verbs.size();
        }

        class IVerbViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView tvBaseForm, tvPastForms, tvDefinition, tvOtherForms;
            View layoutExpand;

            IVerbViewHolder(View v) {
                super(v);
                tvBaseForm = v.findViewById(R.id.tvBaseForm);
                tvPastForms = v.findViewById(R.id.tvPastForms);
                tvDefinition = v.findViewById(R.id.tvDefinition);
                tvOtherForms = v.findViewById(R.id.tvOtherForms);
                layoutExpand = v.findViewById(R.id.layoutExpand);
                v.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                IVerb verb = verbs.get(getAdapterPosition());
                // The flag on the model is toggled rather than the view, so onBindViewHolder shows
                // the change and the state survives recycling.
                verb.expanded = !verb.expanded;
                // Rebinding only this row leaves the other rows and the scroll position as they
                // are.
                notifyItemChanged(getAdapterPosition());
            }
        }
    }
}
