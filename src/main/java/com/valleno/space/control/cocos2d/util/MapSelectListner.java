/*
 * Callback contract for a map picker that reports either the chosen map number or a back press.
 */
package com.valleno.space.control.cocos2d.util;

public interface MapSelectListner {

	public void mapselected(int map);
	public void mapSelectbackPressed();

}
