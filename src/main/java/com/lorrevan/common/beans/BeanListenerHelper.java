/*
 * Attaches one listener to a bean, then uses reflection over its registered property map to reach
 * every nested bean and every element of its list properties, and forwards all their events. Each
 * bean gets its own PropertyChangeListenerHelper and each observable list its own
 * ListChangeListenerHelper. These are held in maps so the same instance can later be detached.
 * When a property value is replaced or a list changes, the helpers move the listening from old
 * values to new ones, so the whole tree stays covered. The constructor starts listening at once,
 * removePropertyChangeListener undoes it from the top bean, and clear only forgets the state.
 */
package com.lorrevan.common.beans;

import com.lorrevan.common.log.Log;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyDescriptor;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;

/**
 * BeanListenerHelper enables listeners to all properties of all propertyChangeEventSources.
 * <br>
 */
public class BeanListenerHelper {
	private PropertyChangeEventSource topBean;
	private PropertyChangeListener listener;
	/**
	 * Keyed through each bean's own equals and hashCode, with one wrapper per bean.
	 */
	private Map<PropertyChangeEventSource, PropertyChangeListener> listenerMap = new HashMap<>();
	/**
	 * Both list maps are keyed by identity hash rather than by List.equals, which compares
	 * contents, so equal lists still get separate helpers; the two maps are always added to and
	 * removed from together.
	 */
	private Map<Integer, ListChangeListener<? super Object>> listListenerMap = new HashMap<>();
	private Map<Integer, ObservableList> listHashMap = new HashMap<>();
	
	public BeanListenerHelper(PropertyChangeEventSource bean, PropertyChangeListener listener) {
		topBean = bean;
		this.listener = listener;
		addPropertyChangeListener(bean);
	}
	
	public void clear() {
		topBean = null;
		listener = null;
		listenerMap.clear();
		listListenerMap.clear();
		listHashMap.clear();
	}
	
	/**
	 * Creates the wrapper on first request and returns the same instance afterwards, so a later
	 * removal passes the bean the same object that was added.
	 */
	private PropertyChangeListener getPropertyChangeListener(PropertyChangeEventSource bean) {
		if (!listenerMap.containsKey(bean)) {
			PropertyChangeListenerHelper helper = new PropertyChangeListenerHelper(bean, listener);
			listenerMap.put(bean, helper);
		}
		
		return listenerMap.get(bean);
	}
	
	/**
	 * The bean serves only as the event source of a newly created helper; an existing helper for
	 * the same list is returned unchanged.
	 */
	private ListChangeListener getListChangeListener(PropertyChangeEventSource bean, ObservableList list) {
		int hashCode = getUniqueHashCode(list);
		
		if (!listHashMap.containsKey(hashCode)) {
			ListChangeListenerHelper helper = new ListChangeListenerHelper(bean, list, listener);
			listHashMap.put(hashCode, list);
			listListenerMap.put(hashCode, helper);
		}
		
		return listListenerMap.get(hashCode);
	}
	
	@SuppressWarnings("unchecked")
	public void addPropertyChangeListener(PropertyChangeEventSource bean) {

		// A bean whose class has no registered property map is skipped entirely, including
		// everything nested in it.
		if ((bean == null) || (listener == null) || (BeanPropertyAlmanac.getPropertyMap(bean.getClass())==null)) {
			return;
		}

		try {
			PropertyChangeListener listenerHelper = getPropertyChangeListener(bean);
			// The wrapper is removed before it is added, so a repeated call for a bean already
			// listened to re-registers the wrapper instead of adding it a second time.
			bean.removePropertyChangeListener(listenerHelper);
			bean.addPropertyChangeListener(listenerHelper);
			Map<String, GenericPropertyDescriptor<? extends PropertyChangeEventSource>>
				map = BeanPropertyAlmanac.getPropertyMap(bean.getClass());
			if ( map != null ) {
				for (PropertyDescriptor property : map.values()) {
					Class<?> clazz = property.getPropertyType();
					// An exception from any getter jumps to the catch below and ends the walk for
					// the remaining properties of this bean.
					Object value = property.getReadMethod().invoke(bean, (Object[]) null);
					
					if (BeanUtils.isSimple(clazz)) {
						continue; // simple types are not cascaded
					}
					
					if (PropertyChangeEventSource.class.isAssignableFrom(clazz)) {
						if (value != null) {
							addPropertyChangeListener((PropertyChangeEventSource)value);
						}
						continue;
					}
					
					// Only properties declared exactly as List cascade; a property declared as
					// ObservableList or as another collection type falls through untouched.
					if ((clazz == List.class) && (value != null)) {
						List<Object> list = (List<Object>)value;
						
						if (list instanceof ObservableList) {
							// A newly created list helper attaches the current elements in its own
							// constructor, so they are not walked here.
							ListChangeListener listListenerHelper = getListChangeListener(bean, (ObservableList<? super Object>)list);
							((ObservableList)list).removeListener(listListenerHelper);
							((ObservableList)list).addListener(listListenerHelper);
						} else {
							// A plain list cannot report later additions, so only its current
							// elements are attached.
							Log.error("list should be of type ObservableList");
							for (Object element : list) {
								if (element instanceof PropertyChangeEventSource) {
									addPropertyChangeListener((PropertyChangeEventSource)element);
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void removePropertyChangeListener() {
		removePropertyChangeListener(topBean);
	}
	
	@SuppressWarnings("unchecked")
	private void removePropertyChangeListener(PropertyChangeEventSource bean) {

		if ((bean == null) || (BeanPropertyAlmanac.getPropertyMap(bean.getClass())==null)) {
			return;
		}

		try {
			PropertyChangeListener listenerHelper = getPropertyChangeListener(bean);
			bean.removePropertyChangeListener(listenerHelper);
			// Dropping the entry lets a later add create a fresh wrapper for this bean.
			listenerMap.remove(bean);
			Map<String, GenericPropertyDescriptor<? extends PropertyChangeEventSource>>
				map = BeanPropertyAlmanac.getPropertyMap(bean.getClass());
			if ( map != null ) {
				for (PropertyDescriptor property : map.values()) {
					Class<?> clazz = property.getPropertyType();
					Object value = property.getReadMethod().invoke(bean, (Object[]) null);
	
					if (BeanUtils.isSimple(clazz)) {
						continue; // simple types are not cascaded
					}
					
					if (PropertyChangeEventSource.class.isAssignableFrom(clazz)) {
						// A null value is passed on and stops at the null check of the recursive
						// call.
						removePropertyChangeListener((PropertyChangeEventSource)value);
						continue;
					}
					
					if ((clazz == List.class) && (value != null)) {
						List<Object> list = (List<Object>)value;
						
						if (list instanceof ObservableList) {
							ListChangeListener listListenerHelper = getListChangeListener(bean, (ObservableList<? super Object>)list);
							((ObservableList)list).removeListener(listListenerHelper);
							listHashMap.remove(getUniqueHashCode((ObservableList)list));
							listListenerMap.remove(getUniqueHashCode((ObservableList)list));
						}
						// Elements are detached for plain lists too, matching the one-time
						// attachment they got when added.
						for (Object element : list) {
							if (element instanceof PropertyChangeEventSource) {
								removePropertyChangeListener((PropertyChangeEventSource)element);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private int getUniqueHashCode(ObservableList list) {
		return System.identityHashCode(list);
	}
	
	/**
	 * Forwards every bean event. When old and new values differ, it first moves listening from an
	 * old nested bean or list, and the beans in that list, to the new one.
	 */
	private class PropertyChangeListenerHelper implements PropertyChangeListener {
		private PropertyChangeEventSource bean;
		private PropertyChangeListener listener;
		
		public PropertyChangeListenerHelper(PropertyChangeEventSource bean, PropertyChangeListener listener) {
			this.bean = bean;
			this.listener = listener;
		}
		
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			// Objects.equals treats two nulls as equal, so such events skip the rewiring but are
			// still forwarded.
			if (!Objects.equals(evt.getOldValue(), evt.getNewValue())) {
				if ((evt.getOldValue() != null) && (evt.getOldValue() instanceof PropertyChangeEventSource)) {
					removePropertyChangeListener((PropertyChangeEventSource)evt.getOldValue());
				}
				if ((evt.getOldValue() != null) && (evt.getOldValue() instanceof ObservableList)) {
					ObservableList list = (ObservableList)evt.getOldValue(); 
					list.removeListener(getListChangeListener(bean, list));
					listHashMap.remove(getUniqueHashCode(list));
					listListenerMap.remove(getUniqueHashCode(list));
					for (Object element : list) {
						if (element instanceof PropertyChangeEventSource) {
							removePropertyChangeListener((PropertyChangeEventSource)element);
						}
					}
				}
				
				// The new nested bean gets the full cascade through addPropertyChangeListener.
				if ((evt.getNewValue() != null) && (evt.getNewValue() instanceof PropertyChangeEventSource)) {
					addPropertyChangeListener((PropertyChangeEventSource)evt.getNewValue());
				}
				if ((evt.getNewValue() != null) && (evt.getNewValue() instanceof ObservableList)) {
					ObservableList list = (ObservableList)evt.getNewValue();
					// A list helper created here attaches the list's current elements in its
					// constructor.
					list.addListener(getListChangeListener(bean, list));
				}
			}
			
			listener.propertyChange(evt);
		}		
	}
	
	@SuppressWarnings("rawtypes")
	private class ListChangeListenerHelper implements ListChangeListener {
		private ObservableList list;
		private PropertyChangeEventSource bean;
		private PropertyChangeListener listener;
		
		public ListChangeListenerHelper(PropertyChangeEventSource bean, ObservableList list, PropertyChangeListener listener) {
			this.bean = bean;
			this.list = list;
			this.listener = listener;
			
			// Existing elements are attached at creation, because the list listener only sees
			// later changes.
			if (!list.isEmpty() ) {
				for (Object element : list) {
					if (element instanceof PropertyChangeEventSource) {
						addPropertyChangeListener((PropertyChangeEventSource)element);
					}
				}
			}
		}
		
		@Override
		public void onChanged(ListChangeListener.Change c) {
			// Within each step, removals are handled before additions, so an element that is both
			// removed and added in one step stays attached.
			while (c.next()) {
				if (c.wasRemoved()) {
					for (Object element : c.getRemoved()) {
						if (element instanceof PropertyChangeEventSource) { 
							removePropertyChangeListener((PropertyChangeEventSource)element);
						}
					}
				}
				if (c.wasAdded()) {
					for (Object element : c.getAddedSubList()) {
						if (element instanceof PropertyChangeEventSource) {
							addPropertyChangeListener((PropertyChangeEventSource)element);
						}
					}
				}
			}
			// One event follows all the steps, with the owning bean as source, the name "list", a
			// null old value and the list itself as new value.
			PropertyChangeEvent event = new PropertyChangeEvent(bean, "list", null, list);
			listener.propertyChange(event);
		}		
	}
}
