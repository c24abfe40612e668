/*
 * Passes a click on whatever view it is set on to the effects spinner, which opens as if it had
 * been tapped directly.
 */
package com.blogspot.solveno.repetidordevoz;

import android.view.View;

// forward the click to the effects spinner
class ForwardClickListener implements android.view.View.OnClickListener {
	final MainActivity owner;

	ForwardClickListener(MainActivity mainactivity) {
		owner = mainactivity;
	}

	@Override
	public void onClick(View view) {
		MainActivity.effectsSpinner.performClick();
	}
}
