package com.velvara.ability.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a unit class and names the provider class that serves its methods. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface AbilityUnit {
    String provider();
}
