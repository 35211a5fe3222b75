package com.cyrirex.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method whose result is cached per method and arguments for {@link #interval()} seconds
 * by the cache advisor (com.cyrirex.cache.CacheDataInterceptor).
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CacheData {

	/** Seconds a result stays cached. */
	int interval() default 600;

	/** Asks for a cache in this JVM; the default cache the advisor uses is one. */
	boolean localCache() default false;
}
