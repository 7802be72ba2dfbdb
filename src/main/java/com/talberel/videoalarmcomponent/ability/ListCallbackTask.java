package com.talberel.videoalarmcomponent.ability;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Closure that runs the woven method body with the captured arguments.
public class ListCallbackTask extends AroundClosure
{
	public ListCallbackTask(Object[] state)
	{
		super(state);
	}
	@Override
	public Object run(Object[] parameters)
	{
		Object[] state = this.state;
		// The casts rely on state holding context, list, then join point in that order; any other
		// order throws ClassCastException.
		VideoAlarmComponentAbilityIndex.launchPadPlayOnline((android.content.Context)state[0], (List)state[1], (JoinPoint)state[2]);
		return null;
	}
}
