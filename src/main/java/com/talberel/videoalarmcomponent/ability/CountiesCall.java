package com.talberel.videoalarmcomponent.ability;

/**
 * Closure that runs queryCounties with the join point held in state[0].
 */
public class CountiesCall extends g.a.b.a.a_2 {
    public CountiesCall(Object[] obj) {
        super(obj);
    }

    @Override
    public Object run(Object[] t) {
        return VideoAlarmComponentAbilityIndex.queryCounties((g.a.a.a_2) state[0]);
    }
}
