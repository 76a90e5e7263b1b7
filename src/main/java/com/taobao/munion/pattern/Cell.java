package com.taobao.munion.pattern;

/**
 * One cell of the 3x3 pattern grid.
 */
public final class Cell {

	private final int row;

	private final int column;

	public Cell(int row, int column) {
		this.row = row;
		this.column = column;
	}

	public final int getRow() {
		return row;
	}

	public final int getColumn() {
		return column;
	}
}
