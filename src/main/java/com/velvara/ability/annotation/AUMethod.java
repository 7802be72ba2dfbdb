package com.velvara.ability.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an index method as a call into the unit named by key. AbilityIndexAop reads it at run time:
 * type 1 calls the unit in process, any other type goes over RemoteAbilityService in rmtPackage.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AUMethod {
    String key();

    String name() default "";

    byte type() default 1;

    String rmtPackage() default "";
}
