/*
 * Wraps one reflective Method so that it can serve as both an accessor and an assignment invoker.
 */
package com.opencsv.bean;

import com.opencsv.bean.function.AccessorInvoker;
import com.opencsv.bean.function.AssignmentInvoker;

import java.lang.reflect.Method;

/**
 * Accessor and assignment invoker over a method; {@code mType} selects which access runs.
 */
public final class MethodInvoker implements AssignmentInvoker, AccessorInvoker {
	public final int mType;
	public final Method method;

	/**
	 * Reading uses FieldAccess.a only for selector 2. Every other selector, including 0, reads
	 * through FieldAccess.c.
	 */
	@Override
	public Object invoke(Object bean) {
		switch (mType) {
			case 2:
				return FieldAccess.a(method, bean);
			default:
				return FieldAccess.c(method, bean);
		}
	}

	/**
	 * Writing picks FieldAccess.e for selector 0 and FieldAccess.d for all others, so reads and
	 * writes split on different selector values.
	 */
	@Override
	public void invoke(Object bean, Object value) {
		switch (mType) {
			case 0:
				FieldAccess.e(method, bean, value);
				return;
			default:
				FieldAccess.d(method, bean, value);
				return;
		}
	}

	public MethodInvoker(Method m, int type) {
		mType = type;
		this.method = (m);
	}
}
