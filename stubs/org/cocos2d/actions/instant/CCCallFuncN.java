// Stand-in for the cocos2d engine's CCCallFuncN (no published engine is served): when reached,
// calls the target object's public method(Object) with the node that runs it.
package org.cocos2d.actions.instant;

import java.lang.reflect.InvocationTargetException;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCCallFuncN extends CCFiniteTimeAction {
	private final Object callee;
	private final String method;
	private boolean done;

	private CCCallFuncN(Object callee, String method) {
		super(0);
		this.callee = callee;
		this.method = method;
	}

	public static CCCallFuncN action(Object target, String method) {
		return new CCCallFuncN(target, method);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		done = false;
	}

	@Override
	public void step(float dt) {
		if (done)
			return;
		done = true;
		try {
			callee.getClass().getMethod(method, Object.class).invoke(callee, target);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException)
				throw (RuntimeException) e.getCause();
			throw new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("no public method " + method + "(Object)", e);
		}
	}

	@Override
	public boolean isDone() {
		return done;
	}
}
