/*
 * Routes addLoginListener through the ability AOP layer: a join point built from a static
 * descriptor and the listener is packed into an AddLoginListenerClosure for
 * AbilityIndexAop.intercept. The local body is empty, so any effect comes from the aspect.
 */
package com.android.business.group.ability;

import com.android.business.entity.LoginListener;
import com.velvara.ability.annotation.AUMethod;
import com.velvara.ability.annotation.AbilityRetrieve;
import com.velvara.ability.aop.AbilityIndexAop;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@AbilityRetrieve("com.android.business.user.ability.UserModuleAbility")
public class GroupModuleAbilityIndex {

    /**
     * Filled by initJoinPoints from the static block, so it is set before addLoginListener can
     * run.
     */
    private static JoinPoint.StaticPart addLoginListenerPart = null;

    static {
        initJoinPoints();
    }

    @AUMethod(key = "com.android.business.user.ability.UserModuleAbility")
    public static void addLoginListener(LoginListener listener) throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(addLoginListenerPart, null, null, listener);
            AbilityIndexAop aspect = AbilityIndexAop.getInstance();
            // Order must match AddLoginListenerClosure, which reads the listener from index 0 and
            // the join point from index 1.
            Object[] state = {listener, joinPoint};
            aspect.intercept(new AddLoginListenerClosure(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            // rethrow never returns; the throw keyword only satisfies the compiler.
            throw rethrow(thrown);
        }
    }

    private static void initJoinPoints() {
        Factory factory;
        addLoginListenerPart = (factory = new Factory("GroupModuleAbilityIndex.java", GroupModuleAbilityIndex.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("9", "addLoginListener", "com.android.business.group.ability.GroupModuleAbilityIndex",
                "com.android.business.entity.LoginListener", "listener", "java.lang.Exception", "void"), 14);
    }

    // Body of addLoginListener, run by the aspect through the closure
    static final void addLoginListenerBody(LoginListener listener, JoinPoint joinPoint) {}

    // Rethrows any throwable unchanged, bypassing checked-exception rules
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
