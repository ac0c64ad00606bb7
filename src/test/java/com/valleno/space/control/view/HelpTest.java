/*
 * Walks the five help pages opened from the main menu's help button. It checks which page image
 * and which of the prev, next and menu buttons each page shows, and that both back and menu return
 * to the main menu.
 */
package com.valleno.space.control.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valleno.space.control.GameTest;

import org.junit.Test;

/** The help pages. */
public class HelpTest extends GameTest {

	private void assertPage(int page) {
		// The page image names have a space before the underscore, matching the asset names.
		assertNotNull("page " + page, sprite("instruction _" + page + ".png"));
	}

	@Test
	public void nextAndPrevPageThroughFivePages() {
		start();
		tap(sprite("helpbutton.png"));
		assertPage(1);
		// Page 1 shows neither prev nor menu; page 5 shows menu but not next; pages 2 and 4 show
		// prev and next.
		assertNull(sprite("instruction_prev_button.png"));
		assertNull(sprite("instruction_menu_button.png"));
		tap(sprite("instruction_next_button.png"));
		assertPage(2);
		assertNotNull(sprite("instruction_prev_button.png"));
		// Three more next taps go from page 2 to page 5.
		for (int page = 3; page <= 5; page++)
			tap(sprite("instruction_next_button.png"));
		assertPage(5);
		assertNull(sprite("instruction_next_button.png"));
		assertNotNull(sprite("instruction_menu_button.png"));
		tap(sprite("instruction_prev_button.png"));
		assertPage(4);
		assertNotNull(sprite("instruction_next_button.png"));
		assertNull(sprite("instruction_menu_button.png"));
		// Three prev taps go from page 4 back to page 1.
		for (int page = 3; page >= 1; page--)
			tap(sprite("instruction_prev_button.png"));
		assertPage(1);
		assertNull(sprite("instruction_prev_button.png"));
	}

	@Test
	public void backReturnsToTheMainMenu() {
		start();
		tap(sprite("helpbutton.png"));
		tap(sprite("instruction_back_button.png"));
		assertTrue(layer() instanceof SpaceControl_MainMenu);
	}

	@Test
	public void menuOnTheLastPageReturnsToTheMainMenu() {
		start();
		tap(sprite("helpbutton.png"));
		// Four next taps reach page 5, the only page with the menu button.
		for (int page = 2; page <= 5; page++)
			tap(sprite("instruction_next_button.png"));
		tap(sprite("instruction_menu_button.png"));
		assertTrue(layer() instanceof SpaceControl_MainMenu);
	}
}
