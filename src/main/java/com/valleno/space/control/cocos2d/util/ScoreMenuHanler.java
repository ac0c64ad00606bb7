/*
 * Callback through which a score menu reports the index of the chosen item.
 */
package com.valleno.space.control.cocos2d.util;

public interface ScoreMenuHanler {

	public void menuSelected(int item);
}
