/*
 * Supplies rows for a playback-speed spinner from a fixed string array. The closed spinner shows
 * the value with an "x" suffix, while each dropdown row shows the bare value and the row at index
 * is painted gray. Both views use one layout whose text0 view is always hidden. select only
 * changes which dropdown row is marked, not the spinner's own selection.
 */
package minh095.vocabulary.ieltspractice.adapter.listening;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import minh095.vocabulary.ieltspractice.R;

public class SpeedArrayAdapter extends ArrayAdapter<String> {

    private Context context;
    private String[] myObjects;
    /**
     * Dropdown row painted gray; it starts at 3 and stays there until select is called, so with
     * fewer than four speeds no row is marked.
     */
    private int index = 3;


    public SpeedArrayAdapter(Context context, int textViewResourceId, String[] objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        myObjects = objects;
    }

    @Override
    public int getCount() {
        return myObjects.length;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.my_simple_spinner_item, parent, false);
        }
        TextView tvHidden = convertView.findViewById(R.id.text0);
        TextView tvSpeed = convertView.findViewById(R.id.text1);
        tvHidden.setVisibility(View.GONE);
        String speed = getItem(position);
        tvSpeed.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
        tvSpeed.setPadding(5, 8, 5, 8);
        tvSpeed.setText(speed);
        // Both branches set the background because a recycled convertView may still carry the gray
        // of a previously marked row.
        if (index == position)
            convertView.findViewById(R.id.spinnerRoot).setBackgroundColor(Color.GRAY);
        else
            convertView.findViewById(R.id.spinnerRoot).setBackgroundColor(Color.TRANSPARENT);
        return convertView;
    }

    @Override
    public String getItem(int position) {
        return myObjects[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.my_simple_spinner_item, parent, false);
        }
        TextView tvSpeed = convertView.findViewById(R.id.text1);
        TextView tvHidden = convertView.findViewById(R.id.text0);
        tvHidden.setVisibility(View.GONE);
        // For example the entry "1.5" is shown as "1.5x".
        tvSpeed.setText(getItem(position) + "x");
        return convertView;
    }

    /**
     * Takes effect the next time dropdown rows are drawn; nothing here forces a redraw.
     */
    public void select(int position) {
        index = position;
    }
}
