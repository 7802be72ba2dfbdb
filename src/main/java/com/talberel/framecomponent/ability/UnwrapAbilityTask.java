package com.talberel.framecomponent.ability;

/**
 * Closure that unboxes its first captured value and forwards it with the
 * join point to {@link FrameComponentAbilityIndex}.
 */
public class UnwrapAbilityTask extends g.a.b.a.a_2 {

    public UnwrapAbilityTask(Object[] __state){ super(__state);}

    @Override
    public Object run(Object[] __args) {
        Object[] state = this.state;
        // Index 0 goes through b_2.a instead of a cast, and index 1 must hold the join point.
        FrameComponentAbilityIndex.setCMSOnlineJoinPoint(g.a.b.a.b_2.a(state[0]), (g.a.a.a_2) state[1]);
        return null;
    }
}
