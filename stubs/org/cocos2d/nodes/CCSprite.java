// Stand-in for the cocos2d engine's CCSprite (no published engine is served): a node sized by its
// texture; colour and opacity are kept, nothing is drawn.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.ccColor3B;

public class CCSprite extends CCNode {
	private CCTexture2D texture;
	private ccColor3B color = new ccColor3B(255, 255, 255);
	private int opacity = 255;

	public static CCSprite sprite(String path) {
		CCSprite sprite = new CCSprite();
		sprite.loadnewTexture(path);
		return sprite;
	}

	public void loadnewTexture(String path) {
		loadnewTexture(CCTextureCache.sharedTextureCache().addImage(path));
	}

	/** The content size follows the texture and the anchor goes back to the centre. */
	public void loadnewTexture(CCTexture2D texture) {
		this.texture = texture;
		contentSize.width = texture.getWidth();
		contentSize.height = texture.getHeight();
		setAnchorPoint(0.5f, 0.5f);
	}

	public CCTexture2D getTexture() {
		return texture;
	}

	public void setColor(ccColor3B color) {
		this.color = color;
	}

	public void setOpacity(int opacity) {
		this.opacity = opacity;
	}
}
