package com.talberel.videoalarmcomponent.ability;

/**
 * Closure that runs queryUserInfo with the join point held in state[0].
 */
public class UserInfoCall extends g.a.b.a.a_2 {
    public UserInfoCall(Object[] obj) {
        super(obj);
    }

    @Override
    public Object run(Object[] t) {
        return VideoAlarmComponentAbilityIndex.queryUserInfo((g.a.a.a_2) state[0]);
    }
}
