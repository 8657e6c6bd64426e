package com.lorrevan.common.beans;

import com.lorrevan.common.log.Log;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import javafx.collections.FXCollections;

/** BeanUtils enables copying property values between identical types, and cloning PropertyBeans<p>
 * Make sure the PropertyBeans are enabled
 * <br><br>
 */
public class BeanUtils {
	/**
	 * Null nested beans in source do not overwrite destination values.
	 */
	public static <T> void copyProperties(T destination, T source) {
		copyProperties(destination, source, false);
	}
	
	/**
	 * Source and destination must have the same runtime class. Simple properties go through the
	 * setter. List properties are cleared and refilled: null and simple elements are shared,
	 * others cloned; a null destination list is replaced by a new observable list, and a null
	 * source list is handled like a null nested bean. Other properties are copied recursively
	 * into the destination's existing value, or cloned where that value is null. A class with no
	 * property map ends in a printed exception.
	 */
	@SuppressWarnings("unchecked")
	public static <T> void copyProperties(T destination, T source, boolean includeNulls) {
		if ((destination == null) || (source == null)) {
			return;
		}
		
		try {
			if (destination.getClass() != source.getClass()) {
				Log.error("Error: Not the same class.");
				return;
			}

			for (PropertyDescriptor property : BeanPropertyAlmanac.getPropertyMap(source.getClass()).values()) {
				Class<?> clazz = property.getPropertyType();
				Object value = property.getReadMethod().invoke(source, (Object[]) null);
				
				if (isSimple(clazz)) {
					property.getWriteMethod().invoke(destination, value);

				} else if (clazz == List.class) {
					List<Object> destList = (List<Object>)property.getReadMethod().invoke(destination, (Object[]) null);
					List<Object> sourceList = (List<Object>)property.getReadMethod().invoke(source, (Object[]) null);
					if (sourceList == null) {
						if (includeNulls) {
							property.getWriteMethod().invoke(destination, (Object) null);
						}
						continue;
					}
					if (destList == null) {
						destList = FXCollections.observableArrayList();
						property.getWriteMethod().invoke(destination, destList);
					}
					destList.clear();
					for (Object element : sourceList) {
						if ((element == null) || isSimple(element.getClass())) {
							destList.add(element);
						} else {
							destList.add(clone(element, includeNulls));
						}
					}
					
				} else {
					if ((value == null) && (includeNulls)) {
						property.getWriteMethod().invoke(destination, value);
					} else {
						// With a null value and includeNulls false, the recursive call returns at
						// once and the destination keeps its value.
						Object destValue = property.getReadMethod().invoke(destination, (Object[]) null);
						if (destValue == null) {
							property.getWriteMethod().invoke(destination, clone(value, includeNulls));
						} else {
							copyProperties(destValue, value, includeNulls);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Needs a public no-arg constructor, otherwise it returns null. Nested bean properties get
	 * empty beans recursively. Lists keep whatever the constructor made.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T createEmptyBean(Class<T> type) {
		T object = null;
		
		try {
			for (Constructor<?> constr : type.getConstructors()) {
				if (constr.getParameterTypes().length == 0) {
					object = (T) constr.newInstance((Object[]) null);
					break;
				}
			}
			Map<String, GenericPropertyDescriptor<? extends PropertyChangeEventSource>>
				map = BeanPropertyAlmanac.getPropertyMap(type);
			if ( map != null ) {
				for (PropertyDescriptor property : map.values()) {
					Class<?> clazz = property.getPropertyType();

					if (clazz == List.class) {
						continue;
					}
					
					if (isSimple(clazz)) {
						continue;
					}

					property.getWriteMethod().invoke(object, createEmptyBean(clazz));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return object;
	}
	
	/**
	 * Reads each field directly and writes it back through its setter, recursing into nested beans
	 * and list elements. getDeclaredField only searches the bean's own class, so inherited
	 * properties fail.
	 */
	public static <T> void fixBean(T bean) {
		try {
			if ( bean == null ) {
				return;
			}
			Map<String, GenericPropertyDescriptor<? extends PropertyChangeEventSource>> map = BeanPropertyAlmanac.getPropertyMap(bean.getClass());
			if ( map == null ) {
				return;
			}
			for (PropertyDescriptor property : map.values()) {
				Class<?> clazz = property.getPropertyType();
				Field field = bean.getClass().getDeclaredField(property.getName());
				
				field.setAccessible(true);
				Object subBean = field.get(bean);

				if (clazz == List.class) {
					List list = (List)property.getReadMethod().invoke(bean, (Object[]) null);
					for ( Object element : list ) {
						fixBean(element);
					}
				} else {
					if ((subBean != null) && (!isSimple(clazz))) {
						fixBean(subBean);
					}

					property.getWriteMethod().invoke(bean, subBean);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * includeNulls is false, so nested values the empty bean leaves null do not overwrite this
	 * bean's values.
	 */
	public static <T> void clear(T bean) {
		T empty = createEmptyBean((Class<T>)bean.getClass());
		copyProperties(bean, empty, false);
	}
	
	/** clone() returns a copy of bean. T must have an empty constructor and non-empty fields must not be final <p><p>
	 * This means that fields of other beans are copied (not cloned!) into bean.
	 *
	 */
	public static <T> T clone(T bean) {
		return clone(bean, false);
	}
	
	/** clone() returns a copy of bean. T must have an empty constructor and non-empty fields must not be final <p><p>
	 * This means that fields of other beans are copied (not cloned!) into bean.
	 *
	 */
	public static <T> T clone(T bean, boolean includeNulls) {
		if (bean == null) {
			return null;
		}
		
		T clone = createEmptyBean((Class<T>)bean.getClass());
		
		copyProperties(clone, bean, includeNulls);
		
		return clone;
	}
	
	/**
	 * Only primitives, Integer, Long, Double, Boolean, String and enums count as simple. Every
	 * other type is handled as a bean.
	 */
	public static boolean isSimple(Class<?> clazz) {
		return (clazz.isPrimitive())
				|| (clazz == Integer.class)
				|| (clazz == Long.class)
				|| (clazz == Double.class)
				|| (clazz == Boolean.class)
				|| (clazz == String.class)
				|| (clazz.isEnum());
	}
}
