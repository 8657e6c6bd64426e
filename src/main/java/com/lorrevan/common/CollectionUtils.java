/*
 * Static list and set helpers: the neighbour of an item by position, the first element matching a
 * predicate, and bulk removal by predicate. Neighbours are found through indexOf, so they belong
 * to the first element equal to the given item.
 */
package com.lorrevan.common;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class CollectionUtils {
	public static <E> E getPrevious(List<E> list, E item) {
		int index = list.indexOf(item);
		
		// An absent item (-1) or the first item (0) has no previous element.
		if (index <= 0) {
			return null;
		}
		
		return list.get(index - 1);
	}
	
	public static <E> E getNext(List<E> list, E item) {
		int index = list.indexOf(item);
		
		// In a 3-element list, an item at index 2 gives 2 + 1 == 3 and so null, as does an absent
		// item.
		if ((index < 0) || (index + 1 == list.size())) {
			return null;
		}
		
		return list.get(index + 1);
	}
	
	public static <E> E findElement(List<E> list, Predicate<E> predicate) {
		Optional<E> optional = list.stream().filter(predicate).findFirst();
		
		if (optional.isPresent()) {
			return optional.get();
		}
		
		return null;
	}
	
	/**
	 * Matches are collected before anything is removed, so the stream never reads the list while
	 * it changes; removeAll also drops any other elements equal to a match.
	 */
	public static <E> void removeElements(List<E> list, Predicate<E> predicate) {
		list.removeAll(list.stream().filter(predicate).collect(Collectors.toList()));
	}
	
	public static <E> void removeElements(Set<E> set, Predicate<E> predicate) {
		set.removeAll(set.stream().filter(predicate).collect(Collectors.toList()));
	}
}
