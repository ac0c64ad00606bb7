/*
 * Callback through which a pause menu reports the index of the chosen item.
 */
package com.valleno.space.control.cocos2d.util;

public interface PauseMenuHandler {

	public void pausemenuSelected(int item);
}
