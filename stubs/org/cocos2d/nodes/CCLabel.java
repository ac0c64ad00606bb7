// Stand-in for the cocos2d engine's CCLabel (no published engine is served): a text node sized by
// android.graphics.Paint with the font from the assets; nothing is drawn.
package org.cocos2d.nodes;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.cocos2d.types.ccColor3B;

public class CCLabel extends CCNode {
	private final Paint paint = new Paint();
	private String text;
	private ccColor3B color = new ccColor3B(255, 255, 255);

	public static CCLabel makeLabel(String text, String fontAsset, float size) {
		return makeLabel(text, fontAsset, size, Typeface.NORMAL);
	}

	public static CCLabel makeLabel(String text, String fontAsset, float size, int style) {
		CCLabel label = new CCLabel();
		label.setAnchorPoint(0.5f, 0.5f);
		Typeface font = Typeface.createFromAsset(
				CCDirector.sharedDirector().getActivity().getAssets(), fontAsset);
		label.paint.setTypeface(Typeface.create(font, style));
		label.paint.setTextSize(size);
		label.setString(text);
		return label;
	}

	public void setString(String text) {
		this.text = text;
		Paint.FontMetrics metrics = paint.getFontMetrics();
		contentSize.width = paint.measureText(text);
		// At least the text size: a host without font metrics reports 0.
		contentSize.height = Math.max(metrics.descent - metrics.ascent, paint.getTextSize());
	}

	public String getString() {
		return text;
	}

	public void setColor(ccColor3B color) {
		this.color = color;
	}
}
