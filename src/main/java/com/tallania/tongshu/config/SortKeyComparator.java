/*
 * Orders Slide objects by subtitle, with "@" first, "#" last and the rest by String.compareTo; any
 * other object type throws ClassCastException.
 */
package com.tallania.tongshu.config;

import java.util.Comparator;

import com.tallania.tongshu.model.Slide;

public final class SortKeyComparator implements Comparator {
	@Override
	public final int compare(Object leftObjectA, Object rightObjectB) {
		Slide leftSlideA = (Slide) leftObjectA;
		Slide rightSlideB = (Slide) rightObjectB;
		if (leftSlideA.getSubtitle().equals(rightSlideB.getSubtitle())) {
			return 0;
		}
		// 将@放在最前，＃放在最后
		if (leftSlideA.getSubtitle().equals("@")
				|| rightSlideB.getSubtitle().equals("#")) {
			// Equal subtitles have already returned 0. A left "@" against a right "#" gives -1
			// here, and a left "#" against a right "@" falls to the next branch and gives 1.
			return -1;
		} else if (leftSlideA.getSubtitle().equals("#")
				|| rightSlideB.getSubtitle().equals("@")) {
			return 1;
		}
		// 其余按SubTitle排序
		return leftSlideA.getSubtitle().compareTo(rightSlideB.getSubtitle());
	}
}
