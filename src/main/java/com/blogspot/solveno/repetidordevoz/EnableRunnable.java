/*
 * Re-enables the given menu panel when run, so this can be passed to code that takes a Runnable.
 */
package com.blogspot.solveno.repetidordevoz;

import menu.MenuPanel;

class EnableRunnable implements Runnable {
	final MainActivity owner;
	private final MenuPanel menuPanel;

	EnableRunnable(MainActivity mainactivity, MenuPanel menuPanel) {
		owner = mainactivity;
		this.menuPanel = menuPanel;
	}

	@Override
	public void run() {
		menuPanel.setEnabled(true);
	}

}
