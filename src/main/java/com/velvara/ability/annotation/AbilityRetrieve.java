package com.velvara.ability.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Lists the unit keys an index class calls. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface AbilityRetrieve {
    String[] value();
}
