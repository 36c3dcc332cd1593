/*
 * Supplies the rows of the joke list: each row is inflated from simple_list_item_joke, and its
 * text_joke view gets the string at that row's position. The two constructors that take String
 * arrays also keep the array and the context in fields. The other constructors just pass their
 * arguments on to ArrayAdapter. getView reads each row's text through getItem, so the text always
 * comes from the data handed to the superclass.
 */
package com.blogspot.dravatra.funme_en;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class ArrayAdapterXJokes extends ArrayAdapter<String>{
    String[] titlearray_jokes;
    Context context;

    /**
     * The array goes to ArrayAdapter with the joke row layout, so getCount and getItem work over
     * it directly.
     */
    public ArrayAdapterXJokes(Context context, String[] titlearray, String[] titlearray2) {
        super(context, R.layout.simple_list_item_joke, titlearray);
        this.titlearray_jokes=titlearray;
        this.context=context;
    }

    public ArrayAdapterXJokes(Context context, String[] titlearray) {
        super(context, R.layout.simple_list_item_joke, titlearray);
        this.titlearray_jokes=titlearray;
        this.context=context;
    }

    public ArrayAdapterXJokes(Context context, int resource, Context context1) {
        super(context, resource);
    }

    public ArrayAdapterXJokes(Context context, int resource, int textViewResourceId, Context context1) {
        super(context, resource, textViewResourceId);
    }

    public ArrayAdapterXJokes(Context context, int resource, String[] objects, Context context1) {
        super(context, resource, objects);
    }

    public ArrayAdapterXJokes(Context context, int resource, int textViewResourceId, String[] objects, Context context1) {
        super(context, resource, textViewResourceId, objects);
    }

    public ArrayAdapterXJokes(Context context, int resource, List<String> objects, Context context1) {
        super(context, resource, objects);
    }

    public ArrayAdapterXJokes(Context context, int resource, int textViewResourceId, List<String> objects,
            Context context1) {
        super(context, resource, textViewResourceId, objects);
    }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater layoutInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot is false because the ListView attaches the returned row itself; passing
            // parent still lets the layout's size parameters apply.
            View row = layoutInflater.inflate(R.layout.simple_list_item_joke, parent, false);
            TextView text_joke = (TextView) row.findViewById(R.id.text_joke);
            // getItem reads the array given to super, so row 0 shows the first joke in the array.
            text_joke.setText(getItem(position));
            return row;
        }

    }
