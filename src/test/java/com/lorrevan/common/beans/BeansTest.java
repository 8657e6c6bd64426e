/*
 * Tests the bean utilities on a small Parent/Child model registered with BeanPropertyAlmanac:
 * BeanUtils cloning, clearing, filling and empty-bean creation, and change forwarding through
 * BeanListenerHelper and ListListenerHelper. Each bean class registers its property map in a
 * static initializer, so a class's map exists only once that class has been loaded. The
 * descriptors name getter and setter methods by convention, so those methods must exist. Bean
 * routes listener registration to a PropertyChangeSupport. Every setter except setId fires an
 * event through it, and the helpers forward those events to the test's listener.
 */
package com.lorrevan.common.beans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import org.junit.jupiter.api.Test;

class BeansTest {

    /**
     * Base class that routes the four listener methods of PropertyChangeEventSource to a
     * PropertyChangeSupport owned by each instance.
     */
    public abstract static class Bean extends PropertyChangeEventSource {
        private static final long serialVersionUID = 1L;
        /**
         * The bean itself is passed as the event source, so forwarded events report the bean that
         * changed.
         */
        protected final PropertyChangeSupport support = new PropertyChangeSupport(this);

        /**
         * Builds an ordered map from property name to descriptor; "items", for example, maps to
         * getItems and setItems. LinkedHashMap keeps the order the almanac test checks. A failing
         * descriptor is rethrown unchecked, which makes the calling static initializer fail.
         */
        static Map<String, GenericPropertyDescriptor<? extends PropertyChangeEventSource>> map(Class<?> type, String... names) {
            Map<String, GenericPropertyDescriptor<? extends PropertyChangeEventSource>> map = new LinkedHashMap<>();
            try {
                for (String name : names) {
                    String suffix = Character.toUpperCase(name.charAt(0)) + name.substring(1);
                    map.put(name, new GenericPropertyDescriptor(name, type, "get" + suffix, "set" + suffix));
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return map;
        }

        @Override
        public void addPropertyChangeListener(PropertyChangeListener listener) {
            support.addPropertyChangeListener(listener);
        }

        @Override
        public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
            support.addPropertyChangeListener(propertyName, listener);
        }

        @Override
        public void removePropertyChangeListener(PropertyChangeListener listener) {
            support.removePropertyChangeListener(listener);
        }

        @Override
        public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
            support.removePropertyChangeListener(propertyName, listener);
        }
    }

    public static class Child extends Bean {
        private static final long serialVersionUID = 1L;
        static {
            // Registration runs when Child is first loaded, so Child's map is missing from the
            // almanac until then.
            BeanPropertyAlmanac.addPropertyMap(Child.class, map(Child.class, "value"));
        }
        private Integer value;

        /**
         * The only public constructor; the package-private one below sets a starting value for
         * test data.
         */
        public Child() {
        }

        Child(Integer value) {
            this.value = value;
        }

        public Integer getValue() {
            return value;
        }

        public void setValue(Integer value) {
            Integer old = this.value;
            this.value = value;
            // PropertyChangeSupport fires only when the old and new values differ, or when either
            // is null, so setting the same value twice reports once.
            support.firePropertyChange("value", old, value);
        }
    }

    public static class Parent extends Bean {
        private static final long serialVersionUID = 1L;
        static {
            BeanPropertyAlmanac.addPropertyMap(Parent.class, map(Parent.class, "name", "child", "items", "id"));
        }
        private String name;
        private Child child;
        /**
         * Starts as an observable list, so additions and replacements can be listened to; setItems
         * may swap in any list, null included.
         */
        private List<Child> items = FXCollections.observableArrayList();
        private long id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            String old = this.name;
            this.name = name;
            support.firePropertyChange("name", old, name);
        }

        public Child getChild() {
            return child;
        }

        public void setChild(Child child) {
            Child old = this.child;
            this.child = child;
            support.firePropertyChange("child", old, child);
        }

        public List<Child> getItems() {
            return items;
        }

        public void setItems(List<Child> items) {
            List<Child> old = this.items;
            this.items = items;
            // The "items" event lets a listener helper detach from the old list and attach to the
            // new one.
            support.firePropertyChange("items", old, items);
        }

        public long getId() {
            return id;
        }

        /**
         * Fires no event, so changes to id are never forwarded.
         */
        public void setId(long id) {
            this.id = id;
        }
    }

    /**
     * Builds a tree with name "top", a child of value 1, one item of value 2 and id 5. The item is
     * added through the list directly, not through a setter.
     */
    private static Parent parent() {
        Parent parent = new Parent();
        parent.setName("top");
        parent.setChild(new Child(1));
        parent.getItems().add(new Child(2));
        parent.setId(5);
        return parent;
    }

    @Test
    void almanacFindsMapsOfLoadedClassesOnly() {
        // Keys come back in registration order; String was never registered, so its lookup gives
        // null.
        assertEquals(List.of("name", "child", "items", "id"), new ArrayList<>(BeanPropertyAlmanac.getPropertyMap(Parent.class).keySet()));
        assertNull(BeanPropertyAlmanac.getPropertyMap(String.class));
    }

    @Test
    void beanUtilsClonesClearsAndFillsBeans() {
        Parent parent = parent();
        // The clone is deep: the nested child and the list items are new instances with equal
        // values, and the primitive id is copied.
        Parent clone = BeanUtils.clone(parent);
        assertEquals("top", clone.getName());
        assertNotSame(parent.getChild(), clone.getChild());
        assertEquals(1, clone.getChild().getValue());
        assertNotSame(parent.getItems().get(0), clone.getItems().get(0));
        assertEquals(2, clone.getItems().get(0).getValue());
        assertEquals(5, clone.getId());

        // a null nested bean or list in the destination is filled from the source
        Parent filled = new Parent();
        // Clearing the list field checks that copyProperties creates the list from the source.
        filled.setItems(null);
        BeanUtils.copyProperties(filled, parent);
        assertEquals(1, filled.getChild().getValue());
        assertEquals(2, filled.getItems().get(0).getValue());

        // clear nulls the name, keeps the nested child but nulls its value, and empties the list.
        BeanUtils.clear(clone);
        assertNull(clone.getName());
        assertNull(clone.getChild().getValue());
        assertTrue(clone.getItems().isEmpty());

        // createEmptyBean creates nested bean properties instead of leaving them null.
        Parent empty = BeanUtils.createEmptyBean(Parent.class);
        assertNotNull(empty.getChild());
    }

    @Test
    void beanListenerHelperForwardsChangesAnywhereInTheTree() {
        Parent parent = parent();
        List<PropertyChangeEvent> events = new ArrayList<>();
        // The helper listens to the parent, its child, its items list and each item, as the event
        // sequence below shows.
        BeanListenerHelper helper = new BeanListenerHelper(parent, events::add);

        parent.getChild().setValue(5);
        parent.getItems().get(0).setValue(6);
        Child added = new Child(7);
        parent.getItems().add(added);
        added.setValue(8);
        parent.getItems().set(1, new Child(20));
        // No event: the Child replaced at index 1 has been detached, so its change is not
        // forwarded.
        added.setValue(21);
        // Setting an item to itself still fires a list event, and the item stays attached, as the
        // event for 22 shows.
        parent.getItems().set(1, parent.getItems().get(1));
        parent.getItems().get(1).setValue(22);
        Child old = parent.getChild();
        parent.setChild(new Child(9));
        // No event: the replaced child is detached, while the new child's value 11 is reported.
        old.setValue(10);
        parent.getChild().setValue(11);
        Child dropped = parent.getItems().get(0);
        parent.setItems(FXCollections.observableArrayList(new Child(30)));
        // No event: items of the replaced list are detached, and the new list's item reports 32.
        dropped.setValue(31);
        parent.getItems().get(0).setValue(32);

        List<String> seen = new ArrayList<>();
        events.forEach(e -> seen.add(e.getPropertyName() + "=" + e.getNewValue()));
        assertEquals("value=5", seen.get(0));
        assertEquals("value=6", seen.get(1));
        // List changes arrive under the property name "list", not as value events.
        assertEquals("list", events.get(2).getPropertyName());
        assertEquals("value=8", seen.get(3));
        assertEquals("list", events.get(4).getPropertyName());
        assertEquals("list", events.get(5).getPropertyName());
        assertEquals("value=22", seen.get(6));
        // Only the name is checked, since the new value is a Child whose string form is not fixed.
        assertEquals("child", seen.get(7).substring(0, 5));
        assertEquals("value=11", seen.get(8));
        assertEquals("items", events.get(9).getPropertyName());
        assertEquals("value=32", seen.get(10));
        assertEquals(11, seen.size());

        // After removal, nothing from anywhere in the tree reaches the listener, including changes
        // to the list.
        helper.removePropertyChangeListener();
        parent.getChild().setValue(12);
        parent.getItems().get(0).setValue(14);
        parent.getItems().add(new Child(13));
        assertEquals(11, events.size());
    }

    @Test
    void listListenerHelperForwardsListAndItemChanges() {
        ObservableList<Child> list = FXCollections.observableArrayList(new Child(1));
        List<PropertyChangeEvent> events = new ArrayList<>();
        ListListenerHelper<Child> helper = new ListListenerHelper<>(list);
        PropertyChangeListener listener = events::add;
        helper.addListListener(listener);

        list.get(0).setValue(2);
        Child added = new Child(3);
        list.add(added);
        added.setValue(4);
        list.remove(added);
        added.setValue(5);
        // The events are item value 2, the add, the added item's value 4, and the removal; the
        // removed item's value 5 is no longer forwarded.
        assertEquals(List.of("value", "list", "value", "list"), events.stream().map(PropertyChangeEvent::getPropertyName).toList());

        // Removing the listener drops both item and list events, so the count stays at four.
        helper.removeListListener(listener);
        list.get(0).setValue(6);
        list.add(new Child(7));
        assertEquals(4, events.size());

        // a helper for one property removes the listener from that property
        ListListenerHelper<Child> valueHelper = new ListListenerHelper<>(list, "value");
        valueHelper.addListListener(listener);
        list.get(0).setValue(8);
        valueHelper.removeListListener(listener);
        list.get(0).setValue(9);
        assertEquals(5, events.size());
    }
}
