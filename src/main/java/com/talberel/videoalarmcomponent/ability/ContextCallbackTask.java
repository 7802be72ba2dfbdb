package com.talberel.videoalarmcomponent.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Closure that runs the woven method body with the captured arguments.
public class ContextCallbackTask extends AroundClosure
{
	public ContextCallbackTask(Object[] state)
	{
		super(state);
	}
	@Override
	public Object run(Object[] parameters)
	{
		Object[] state = this.state;
		// The body's result is returned unchanged; state holds context at index 0 and join point
		// at index 1.
		return VideoAlarmComponentAbilityIndex.queryMessageItemEntities((android.content.Context)state[0], (JoinPoint)state[1]);
	}
}
