/*
 * Plain holder for one comment's fields, filled by CommentList.parse.
 */
package com.tallania.tongshu.model;

/**
 * 评论item实体
 */
public final class CommentItem{

	public String commentId;
	
	public String uid;
	
	public String username;
	
	public String avatar;
	
	public String dateline;
	
	public String content;
	
}
