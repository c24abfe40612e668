/*
 * Loads the preset at the chosen spinner position into AppSettings.selectedEffect each time an
 * effect is picked.
 */
package com.blogspot.solveno.repetidordevoz;

import android.view.View;
import android.widget.AdapterView;

// effect item selection
class ItemSelectionListener implements AdapterView.OnItemSelectedListener {

    final MainActivity owner;

    ItemSelectionListener(MainActivity mainactivity) {
        owner = mainactivity;
    }

    @Override
    public void onItemSelected(AdapterView adapterview, View view, int position, long id) {
		AppSettings.selectedEffect = AudioEffects.loadPreset(MainActivity.appContext,position);
    }

    /**
     * When nothing is selected, the last loaded preset stays in place.
     */
    @Override
    public void onNothingSelected(AdapterView adapterview) {
    }
}
