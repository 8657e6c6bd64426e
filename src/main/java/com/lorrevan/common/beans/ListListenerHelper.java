/*
 * Forwards events from an observable list and its elements to one PropertyChangeListener. After
 * construction, addListListener attaches that listener to the list and, when item changes are
 * wanted, to every current and later element, either for one named property or for all of them.
 * removeListListener detaches it from the current elements and from the list. When no property
 * name is given, each step of a list change also reaches the listener as an event named "list".
 */
package com.lorrevan.common.beans;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;

public class ListListenerHelper<T> {
	private ObservableList<T> source;
	private ListChangeListener<? super T> listListener;
	/**
	 * When set, element listeners cover only this property and no list-level events are sent.
	 */
	private String propertyName = null;

	public ListListenerHelper(List<T> source) {
		if (source instanceof ObservableList) {
			this.source = (ObservableList<T>) source;
		} else {
			throw new RuntimeException("list type must be ObservableList");
		}
	}

	public ListListenerHelper(List<T> source, String propertyName) {
		this(source);
		this.propertyName = propertyName;
	}

	public void addListListener(PropertyChangeListener listener) {
		addListListener(listener, true);
	}

	public void addListListener(PropertyChangeListener listener, boolean itemChanges) {
		if (listListener != null) {
			// Only one list listener can be held, so a second call would lose track of the first.
			throw new RuntimeException("addListListener must be called only once");
		}
		listListener = (c) -> {
			while(c.next()) {
				if (itemChanges) {
					if (c.wasAdded()) {
						c.getAddedSubList().forEach(listItem -> {
							// The assertion runs only when assertions are enabled; otherwise a
							// non-bean element fails at the cast with ClassCastException.
							assert listItem instanceof PropertyChangeEventSource;

							if (propertyName != null) {
								((PropertyChangeEventSource)listItem).addPropertyChangeListener(propertyName, listener);
							} else {
								((PropertyChangeEventSource)listItem).addPropertyChangeListener(listener);
							}
						});

					}
					if (c.wasRemoved()) {
						c.getRemoved().forEach(listItem -> {
							assert listItem instanceof PropertyChangeEventSource;

							if (propertyName != null) {
								((PropertyChangeEventSource)listItem).removePropertyChangeListener(propertyName, listener);
							} else {
								((PropertyChangeEventSource)listItem).removePropertyChangeListener(listener);
							}
						});
					}
				}
				// Sent once per step of the change, with the list as both source and new value.
				if (propertyName == null) {
					PropertyChangeEvent event = new PropertyChangeEvent(source, "list", null, source);
					listener.propertyChange(event);
				}
			}
		};

		source.addListener(listListener);

		// Elements already in the list are attached here, because the list listener only sees
		// later changes.
		if (itemChanges) {
			source.forEach(listItem -> {
				assert listItem instanceof PropertyChangeEventSource;

				if (propertyName != null) {
					((PropertyChangeEventSource) listItem).addPropertyChangeListener(propertyName, listener);
				} else {
					((PropertyChangeEventSource) listItem).addPropertyChangeListener(listener);
				}
			});
		}
	}

	/**
	 * Elements are detached whatever itemChanges was set to when adding.
	 */
	public void removeListListener(PropertyChangeListener listener) {
		source.forEach(listItem -> {
			assert listItem instanceof PropertyChangeEventSource;

			if (propertyName != null) {
				((PropertyChangeEventSource)listItem).removePropertyChangeListener(propertyName, listener);
			} else {
				((PropertyChangeEventSource)listItem).removePropertyChangeListener(listener);
			}
		});
		source.removeListener(listListener);
	}

}
