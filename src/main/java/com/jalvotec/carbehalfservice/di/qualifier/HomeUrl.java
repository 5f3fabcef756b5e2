/*
 * Marks a documented injection qualifier, kept at runtime, that tells apart bindings sharing one
 * type.
 */
package com.jalvotec.carbehalfservice.di.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface HomeUrl {
}
