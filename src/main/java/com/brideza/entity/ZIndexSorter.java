package com.brideza.entity;

import java.util.Comparator;
import java.util.List;

/**
 * Sorts an entity list by z index, ascending. The sort is stable, so children with equal z keep
 * their attach order; Entity.onManagedDraw draws the negative-z children first.
 */
public class ZIndexSorter {

	private static ZIndexSorter INSTANCE;

	private final Comparator<IEntity> mZIndexComparator = Comparator.comparingInt(IEntity::getZIndex);

	private ZIndexSorter() {
	}

	public static ZIndexSorter getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new ZIndexSorter();
		}
		return INSTANCE;
	}

	public void sort(final List<IEntity> pEntities) {
		pEntities.sort(mZIndexComparator);
	}
}
