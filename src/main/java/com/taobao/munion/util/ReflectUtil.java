/*
 * Wraps one target object for reflective calls and field reads, and adds static helpers to load a
 * class by name and call its static methods. Members are found by walking up the superclass chain
 * and are made accessible before use.
 */
package com.taobao.munion.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflective access to classes that may be absent at run time.
 */
public final class ReflectUtil {

	private final Object target;

	public ReflectUtil(Object target) {
		this.target = target;
	}

	/** The class of that name, or null when it is absent. */
	public static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (Throwable e) {
			return null;
		}
	}

	public static Object invokeStatic(Class cls, String method, Object... args) throws Exception {
		return find(cls, method, args.length).invoke(null, args);
	}

	public final Object invoke(String method, Object... args) throws Exception {
		return find(target.getClass(), method, args.length).invoke(target, args);
	}

	public final Object getField(String name) throws Exception {
		Class cls = target.getClass();
		while (cls != null) {
			try {
				Field f = cls.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(target);
			} catch (NoSuchFieldException e) {
				cls = cls.getSuperclass();
			}
		}
		throw new NoSuchFieldException(name);
	}

	private static Method find(Class cls, String name, int argc) throws NoSuchMethodException {
		for (Class c = cls; c != null; c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				// Matching uses the name and argument count only, so among overloads of equal
				// arity the first one found wins, and a type mismatch surfaces later as an
				// exception from invoke.
				if (m.getName().equals(name) && m.getParameterTypes().length == argc) {
					m.setAccessible(true);
					return m;
				}
			}
		}
		throw new NoSuchMethodException(name);
	}
}
