// Stand-in for GridPagerSnapHelper's AbsRowDataTransform: the page shape (rows x columns) and the
// two hooks GridPagerUtils needs to lay data out page by page.
package com.hhl.gridpagersnaphelper.transform;

public abstract class AbsRowDataTransform<T> {

    private final int row;
    private final int column;

    public AbsRowDataTransform(int row, int column) {
        this.row = row;
        this.column = column;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    /**
     * Kept under the called name: the filler item placed in an empty cell; index is its position in
     * the filled list.
     */
    public abstract T a(int index);

    /**
     * Kept under the called name: the adapter position of the item at reading-order index
     * (row by row on each page of column x row cells).
     */
    public abstract int c(int index, int column, int row);
}
