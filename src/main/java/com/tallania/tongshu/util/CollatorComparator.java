/*
 * Sorts BookDetail lists by their cover strings using an English-locale Collator, so the order
 * follows that locale's collation rules rather than raw character codes.
 */
package com.tallania.tongshu.util;

import com.tallania.tongshu.model.BookDetail;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 利用java提供的Collator方法，可以针对某个地区单独定制一套规则，仿照那个地区的語言和习惯进行排序
 * 
 */
public final class CollatorComparator implements Comparator
{
	private Collator collator = Collator.getInstance(Locale.ENGLISH);

	/**
	 * 按英文字典顺序给BookDetail对象排序
	 */
	@SuppressWarnings("unchecked")
	public static final void sort(List list)
	{
		// Each call builds a fresh comparator with its own Collator.
		Collections.sort(list, new CollatorComparator());
	}

	@Override
	public final int compare(Object obj1/*对象1*/, Object obj2/*对象2*/)
	{
		BookDetail bdd1 = (BookDetail) obj1;
		BookDetail bdd2 = (BookDetail) obj2;
		// Both elements must be BookDetail, otherwise the cast throws ClassCastException during
		// the sort.
		return collator.compare(bdd1.getCover(), bdd2.getCover());
	}
}
