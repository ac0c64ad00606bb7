// Stand-in for the cocos2d engine's CCTexture2D (no published engine is served): what a texture
// needs here, its size; nothing is uploaded to a GPU.
package org.cocos2d.opengl;

public class CCTexture2D {
	private final String path;
	private final int width, height;

	public CCTexture2D(String path, int width, int height) {
		this.path = path;
		this.width = width;
		this.height = height;
	}

	public String getPath() {
		return path;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
