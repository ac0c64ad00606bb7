/*
 * Opens the map picker from the main menu and steps through its five maps with the arrow buttons.
 * It checks the icon shown for each map: maps 1 to 3 offer go and cancel, while maps 4 and 5 show
 * a lock and an upgrade button instead. It also checks that go stores the chosen map number and
 * starts that map, that upgrade on a locked map stores nothing, and that cancel returns to the
 * main menu.
 */
package com.valleno.space.control.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.valleno.space.control.GameTest;
import com.valleno.space.control.cocos2d.util.DatabaseStore;

import org.cocos2d.nodes.CCNode;
import org.junit.Test;

/** The map picker. */
public class MapSelectTest extends GameTest {
	/**
	 * Icons are indexed by map - 1, with names exactly as the assets have them, spaces included.
	 */
	private static final String[] ICONS = { "exeter_station_icon.png", "mars_colony.png",
			"mapscreen_area13.png", "mapscreen_albatross_ icon.png", "mapscreen_cabardo station_icon.png" };

	private void assertMap(int map) {
		assertNotNull("map " + map, sprite("map_screen/" + ICONS[map - 1]));
		// Maps above 3 are locked: go and cancel are gone, and the upgrade and lock sprites show.
		boolean locked = map > 3;
		assertEquals(locked, sprite("map_screen/go_button.png") == null);
		assertEquals(locked, sprite("map_screen/cancle_button.png") == null);
		assertEquals(locked, sprite("map_screen/mapscreen_upgrade.png") != null);
		assertEquals(locked, sprite("map_screen/mapscreen_lock.png") != null);
	}

	private void step(String arrow, int times) {
		for (int i = 0; i < times; i++)
			tap(sprite("map_screen/" + arrow));
	}

	@Test
	public void arrowsStepThroughFiveMapsAndWrapBothWays() {
		start();
		tap(sprite("mapbutton.png"));
		assertMap(1);
		for (int map = 2; map <= 5; map++) {
			step("next_button.png", 1);
			assertMap(map);
		}
		// Next from map 5 wraps to map 1, and prev from map 1 wraps to map 5.
		step("next_button.png", 1);
		assertMap(1);
		step("prev_button.png", 1);
		assertMap(5);
		step("prev_button.png", 1);
		assertMap(4);
	}

	@Test
	public void upgradeOnALockedMapStoresAndStartsNothing() {
		start();
		CCNode menu = layer();
		tap(sprite("mapbutton.png"));
		// One prev from map 1 wraps to map 5, which is locked.
		step("prev_button.png", 1);
		tap(sprite("map_screen/mapscreen_upgrade.png"));
		idle(0.1);
		assertSame(menu, layer());
		assertNotNull(overlay(Map_Select.class));
		// Checks that the selected-map key is absent from the preferences file, so the upgrade tap
		// wrote nothing.
		assertFalse(activity.getSharedPreferences(DatabaseStore.SPACE_MAP_DB, 0)
				.contains(DatabaseStore.SELECTED_MAP));
	}

	@Test
	public void goStoresTheMapAndStartsIt() {
		start();
		tap(sprite("mapbutton.png"));
		// One next goes to map 2, which go must store and start as MarsColony.
		step("next_button.png", 1);
		tap(sprite("map_screen/go_button.png"));
		assertEquals(2, DatabaseStore.createDB().getCurrentMap());
		assertTrue(layer() instanceof MarsColony);
	}

	@Test
	public void goOnArea13StartsIt() {
		start();
		tap(sprite("mapbutton.png"));
		// Three prevs from map 1 pass 5 and 4 and land on map 3.
		step("prev_button.png", 3);
		tap(sprite("map_screen/go_button.png"));
		assertEquals(3, DatabaseStore.createDB().getCurrentMap());
		assertTrue(layer() instanceof Area13);
	}

	@Test
	public void cancelShowsTheMainMenu() {
		start();
		tap(sprite("mapbutton.png"));
		tap(sprite("map_screen/cancle_button.png"));
		assertTrue(layer() instanceof SpaceControl_MainMenu);
		assertNull(overlay(Map_Select.class));
	}
}
