package com.blogspot.solveno.repetidordevoz;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * The Adapter for showing effects as rows of the Spinner list.
 */
public class EffectAdapter extends ArrayAdapter {

  /**
   * Needed for its LayoutInflater; context alone is used for strings and dialogs.
   */
  Activity activity = null;
  /**
   * The same list handed to the superclass; positions sent back to MainActivity index into it.
   */
  List items = null;
  int resourceId;
  Context context;

  public EffectAdapter(Activity a, Context c, int textViewResourceId, List objects) {
    super(c, textViewResourceId, objects);
    activity = a;
    resourceId = textViewResourceId;
    context = c;
    items = objects;
  }

  /**
   * We override the method getDropDownView() of ArrayAdapter to build
   * our own row for the drop-down list.
   *
   * @param position the index of the item on the list
   * @param convertView used as a "recycle bin" for views
   * @param parent a reference to the parent view.
   */
  @Override
  public View getDropDownView(int position, View convertView, ViewGroup parent) {
     return(buildView(position, convertView, parent));
  }

  /**
   * We override the method getView() of ArrayAdapter to build
   * our own row for the selected item.
   *
   * @param position the index of the item on the list
   * @param convertView used as a "recycle bin" for views
   * @param parent a reference to the parent view.
   */
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    return(buildView(position, convertView, parent));
  }

  /**
   * Inflates a new row showing the effect's name. Effects created by the user
   * are shown in green with a visible delete button.
   *
   * @param position the index of the item on the list
   * @param convertView used as a "recycle bin" for views
   * @param parent a reference to the parent view.
   */
  public View buildView(int position, View convertView, ViewGroup parent) {
    // A fresh row is inflated on every call and convertView is never reused.
    View row = activity.getLayoutInflater().inflate(R.layout.spinner_item, parent, false);

    TextView label = row.findViewById(R.id.itemTextView);
    ImageView deleteButton = row.findViewById(R.id.itemImageView);
    // The tag carries the row index to DeleteClickListener, which reads it back as an Integer.
    deleteButton.setTag(Integer.valueOf(position));
    deleteButton.setVisibility(View.INVISIBLE);
    // For an index past the end of the list the label stays blank and the delete button stays
    // hidden.
    if (position < items.size()) {
      label.setText(((Effect) items.get(position)).name);
      if (((Effect) items.get(position)).fromUser) {
        label.setTextColor(Color.GREEN);
        deleteButton.setVisibility(View.VISIBLE);
      }
      else {
        label.setTextColor(Color.WHITE);
        deleteButton.setVisibility(View.INVISIBLE);
      }    
    }
    // A listener is attached even when the button is invisible, because invisible views take no
    // clicks.
    deleteButton.setOnClickListener(new DeleteClickListener(EffectAdapter.this));
    return(row);
  }
  
}
