/*
 * PropertyDescriptor built from an explicitly named getter and setter, typed by bean class; the
 * superclass throws IntrospectionException when either method cannot be resolved.
 */
package com.lorrevan.common.beans;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class GenericPropertyDescriptor<BEAN> extends PropertyDescriptor {

	public GenericPropertyDescriptor(String propertyName, Class<BEAN> beanClass, String readMethodName, String writeMethodName)
			throws IntrospectionException {
		super(propertyName, beanClass, readMethodName, writeMethodName);
	}

}
