package com.blogspot.solveno.repetidordevoz;

import menu.MenuPanel;

/**
 * Turns the menu panel back on when it is run, possibly after a delay.
 */
class EnableRunnable implements Runnable {
	final MainActivity owner;
	private final MenuPanel selector;

	EnableRunnable(MainActivity mainactivity, MenuPanel menuPanel) {
		owner = mainactivity;
		selector = menuPanel;
	}

	@Override
	public void run() {
		selector.setEnabled(true);
	}

}
