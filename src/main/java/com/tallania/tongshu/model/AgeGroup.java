/*
 * Holds one name, filled by TemplateCatalog.parse from each ages entry.
 */
package com.tallania.tongshu.model;

/**
 * 模板分类年龄显示
 */
public final class AgeGroup extends BaseResult {
	
	private String name;

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

}
