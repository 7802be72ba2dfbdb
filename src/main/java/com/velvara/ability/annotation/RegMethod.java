package com.velvara.ability.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a provider method that its unit registers with the router. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface RegMethod {
}
