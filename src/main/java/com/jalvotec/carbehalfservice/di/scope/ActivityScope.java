/*
 * Declares a javax.inject scope annotation, retained at runtime, for tagging scoped bindings.
 */
package com.jalvotec.carbehalfservice.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
