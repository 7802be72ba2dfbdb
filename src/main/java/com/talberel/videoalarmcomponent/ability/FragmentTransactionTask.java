package com.talberel.videoalarmcomponent.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Closure that runs the woven method body with the captured arguments.
public class FragmentTransactionTask extends AroundClosure
{
	public FragmentTransactionTask(Object[] state)
	{
		super(state);
	}
	@Override
	public Object run(Object[] parameters)
	{
		Object[] state = this.state;
		// The casts rely on state holding transaction, string, then join point in that order; any
		// other order throws ClassCastException.
		VideoAlarmComponentAbilityIndex.addGroupFragment((androidx.fragment.app.FragmentTransaction)state[0], (java.lang.String)state[1], (JoinPoint)state[2]);
		return null;
	}
}
