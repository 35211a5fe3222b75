package com.cyrirex.cache;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.springframework.aop.support.AopUtils;

import com.cyrirex.annotation.CacheData;

/**
 * The advice of @CacheData methods: a result is kept in the default cache per method and
 * arguments for the annotation's interval. CacheContext.refreshFlag runs the method again and
 * stores the new result; CacheContext.onlyReadCache answers from the cache alone. Null results,
 * and Cacheable results that say they are not cacheable, are not kept.
 */
public class CacheDataInterceptor implements MethodInterceptor {

	private CacheManager cacheManager;

	public void setCacheManager(CacheManager cacheManager) {
		this.cacheManager = cacheManager;
	}

	public Object invoke(MethodInvocation invocation) throws Throwable {
		Object target = invocation.getThis();
		Method method = invocation.getMethod();
		if (target != null) {
			// Uses the target class's method, so an annotation on the implementation counts when
			// the proxy exposes the interface method.
			method = AopUtils.getMostSpecificMethod(method, AopUtils.getTargetClass(target));
		}
		CacheData cacheData = method.getAnnotation(CacheData.class);
		if (cacheData == null) {
			return invocation.proceed();
		}
		Cache cache = cacheManager.getDefaultCache();
		// Parameter types keep overloads apart, e.g. "a.B.find[long]" versus "a.B.find[class
		// java.lang.String]".
		String namespace = method.getDeclaringClass().getName() + "." + method.getName()
				+ Arrays.toString(method.getParameterTypes());
		String key = key(invocation.getArguments());
		if (!Boolean.TRUE.equals(CacheContext.refreshFlag.get())) {
			Object cached = cache.get(namespace, key);
			// A cached null reads as a miss, so a method that returns null runs on every call
			// unless onlyReadCache is set.
			if (cached != null || Boolean.TRUE.equals(CacheContext.onlyReadCache.get())) {
				return cached;
			}
		}
		Object result = invocation.proceed();
		if (result != null && !(result instanceof Cacheable && !((Cacheable) result).isCacheable())) {
			cache.put(namespace, key, result, cacheData.interval());
		}
		return result;
	}

	private String key(Object[] args) {
		StringBuilder key = new StringBuilder();
		// Arguments are joined by their string form, e.g. (1, "x") gives "1|x"; arguments with
		// equal strings share one entry.
		for (int i = 0; i < args.length; i++) {
			if (i > 0) {
				key.append('|');
			}
			key.append(args[i]);
		}
		return key.toString();
	}
}
