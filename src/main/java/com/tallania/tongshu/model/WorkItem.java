/*
 * Holds one work; tplIds and images are parallel lists filled by WorkList.parseWorkList.
 */
package com.tallania.tongshu.model;

import java.util.ArrayList;

public final class WorkItem{
	
	public int id;
	
	public String name;
	
	public String viewCount;
	
	public int zpCount;
	
	public String listPhoto;

	public ArrayList tplIds = new ArrayList();

	public ArrayList images = new ArrayList();


}
