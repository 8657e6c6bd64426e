/*
 * Static registry that maps a bean class to its property descriptors by name, which the reflection
 * walks in this package read. Classes register their own maps, and a lookup miss loads the class
 * so its registration can run before the map is read again.
 */
package com.lorrevan.common.beans;

import java.util.HashMap;
import java.util.Map;

public class BeanPropertyAlmanac {
	private static Map<Class<?>, Map<String, GenericPropertyDescriptor<? extends PropertyChangeEventSource>>> propertyMap = new HashMap<>();
	
	public static <B> void addPropertyMap(Class<B> clazz, Map<String, GenericPropertyDescriptor<? extends PropertyChangeEventSource>> map) {
		// A second registration for the same class replaces the first.
		propertyMap.put(clazz, map);
	}

	public static Map<String, GenericPropertyDescriptor<? extends PropertyChangeEventSource>> getPropertyMap(Class<?> clazz) {
		Map<String, GenericPropertyDescriptor<? extends PropertyChangeEventSource>> map = propertyMap.get(clazz);
		
		if (map == null) {
			// loading the class lets its static initializer register the property map
			try {
				Class.forName(clazz.getName());
			} catch (ClassNotFoundException e) {
			}
			// If the class was not found, or loading it registered nothing, the result is null.
			map = propertyMap.get(clazz);
		}
		return map;
	}
}
