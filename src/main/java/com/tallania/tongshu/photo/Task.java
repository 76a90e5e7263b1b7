/*
 * Single-method unit of work; execute takes and returns nothing.
 */
package com.tallania.tongshu.photo;

public interface Task {

	void execute();
}
