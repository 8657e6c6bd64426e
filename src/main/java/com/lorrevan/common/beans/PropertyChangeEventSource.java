/*
 * Abstract base for observable beans: subclasses supply listener registration for all properties
 * or for one named property, which the helpers in this package use to attach and detach. It is
 * Serializable with a fixed serialVersionUID.
 */
package com.lorrevan.common.beans;

import java.beans.PropertyChangeListener;
import java.io.Serializable;

public abstract class PropertyChangeEventSource implements Serializable {
	private static final long serialVersionUID = -8871107839608789794L;

	public abstract void addPropertyChangeListener(PropertyChangeListener listener);

	public abstract void addPropertyChangeListener(String propertyName, PropertyChangeListener listener);

	public abstract void removePropertyChangeListener(PropertyChangeListener listener);

	public abstract void removePropertyChangeListener(String propertyName, PropertyChangeListener listener);

}
