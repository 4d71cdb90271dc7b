/*
 * Mutable grid coordinate in which x is the column and y is the row, with equality judged by
 * coordinates.
 */
package com.ralnoro.tetris.figure;

public final class Point implements Comparable {
    int x, y;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    } //Point

    public final int getColumn() {
        return x;
    }

    public final void setColumn(int x) {
        this.x = x;
    }

    public final boolean sameAs(Point b) {
        boolean result = false;
        result = (x == b.x) && (y == b.y);
        return result;
    }

    public final int getRow() {
        return y;
    }

    public final void setRow(int y) {
        this.y = y;
    }

    @Override
    public final int compareTo(Object o) {
        int res = -1;
        Point p = (Point) o;
        // Gives 0 for equal coordinates and -1 otherwise, so it reports equality only and no
        // order. A non-Point argument throws ClassCastException.
        res = (sameAs(p) == true) ? 0 : -1;
        return res;
    }

    @Override
    public final String toString() {
        return "P[" + x + "," + y + "]";
    } //toString

}
