/* Stand-in for NiceSpinner (org.angmarch.views), written for this project from its callers.
 * A TextView that, when tapped, drops down its items in a ListPopupWindow; choosing one shows it and reports it. */
package org.angmarch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NiceSpinner extends TextView {
    private final List<String> items = new ArrayList<String>();
    private ArrayAdapter<String> adapter;
    private ListPopupWindow popup;
    private AdapterView.OnItemSelectedListener listener;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public NiceSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.arrow_down_float, 0);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDropDown();
            }
        });
    }

    /** Items of the drop-down list; the first one is shown until something is chosen. */
    public void attachDataSource(List<String> dataset) {
        items.clear();
        if (dataset != null) {
            items.addAll(dataset);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        setText(items.isEmpty() ? "" : items.get(0));
    }

    /** Told onItemSelected(list view, item view, position, id) when an item is chosen from the list. */
    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener onItemSelectedListener) {
        listener = onItemSelectedListener;
    }

    private void showDropDown() {
        if (items.isEmpty()) {
            return;
        }
        if (popup == null) {
            adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, items);
            popup = new ListPopupWindow(getContext());
            popup.setAdapter(adapter);
            popup.setModal(true);
            popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    setText(items.get(position));
                    popup.dismiss();
                    if (listener != null) {
                        listener.onItemSelected(parent, view, position, id);
                    }
                }
            });
        }
        popup.setAnchorView(this);
        popup.setWidth(Math.max(getWidth(), (int) (160 * getResources().getDisplayMetrics().density)));
        popup.show();
    }
}
