// Stand-in for the cocos2d engine's CCGLSurfaceView (no published engine is served): a plain View
// that fills its parent and hands its touches to the running touch-enabled layers; no GL.
package org.cocos2d.opengl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.cocos2d.layers.CCLayer;

public class CCGLSurfaceView extends View {
	public CCGLSurfaceView(Context context) {
		super(context);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		for (CCLayer layer : CCLayer.touchLayers()) {
			boolean handled;
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				handled = layer.ccTouchesBegan(event);
				break;
			case MotionEvent.ACTION_MOVE:
				handled = layer.ccTouchesMoved(event);
				break;
			case MotionEvent.ACTION_UP:
				handled = layer.ccTouchesEnded(event);
				break;
			default:
				handled = true;
			}
			if (handled)
				break;
		}
		return true;
	}
}
