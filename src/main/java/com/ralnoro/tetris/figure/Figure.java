/*
 * Keeps each figure's cells as (column, row) points, and keeps one shared instance of every
 * concrete shape in a static group under key 4, in the order added. Callers draw a random shape,
 * map a shape to or from its index, and test board points against a shape with matchesShape. Each
 * subclass fills cells in initCells, which the constructor calls.
 */
package com.ralnoro.tetris.figure;

import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

public abstract class Figure {


    static Map<Integer, Vector<Figure>> figureGroups = new TreeMap<Integer, Vector<Figure>>();

    static {
        // This order sets each shape's index for indexInGroup and figureAt.
        Vector<Figure> group = new Vector<Figure>();
        group.add(new SquareFigure());
        group.add(new LineFigure());
        group.add(new VerticalLineFigure());
        group.add(new SkewFigure());
        group.add(new StepFigure());
        group.add(new NubFigure());
        group.add(new NubVerticalFigure());
        group.add(new NubFlippedFigure());
        group.add(new NubRightFigure());
        group.add(new ZigzagFigure());
        group.add(new TFigure());
        group.add(new LFigure());
        group.add(new JFigure());
        group.add(new ElbowFigure());
        group.add(new HookFigure());
        group.add(new TallCornerFigure());
        group.add(new TailFigure());
        group.add(new TallHookFigure());
        group.add(new BarFigure());

        figureGroups.put(4, group);
    }

    Vector<Point> cells;


    public Figure() {
        initCells();
    }

    public static int indexInGroup(Figure f) {
        int result = -1;
        Vector<Figure> g = figureGroups.get(4);
        // indexOf uses equals, which Figure does not override, so only the group's own instances
        // are found and any other instance gives -1.
        result = g.indexOf(f);
        return result;
    }

    public static Figure randomFromGroup(int n) {
        Figure result = null;

        double v = Math.random();
        // Math.random is in [0, 1), so the index spans 0 to size - 1; with 19 shapes, v = 0.5
        // gives 9. Only key 4 is filled.
        int index = (int) (v * figureGroups.get(n).size());
        result = figureGroups.get(n).get(index);

        return result;
    }


    private int countOverlaps(Vector<Point> field, int ox, int oy) {
        int r = 0;
        for (Point fp : field) {
            for (Point p : cells) {
                // Counts the pairs where a field point, moved by (-ox, -oy), lands on a cell; a
                // repeated field point counts once for each copy.
                if (((fp.getRow() - oy == p.getRow()) && (fp.getColumn() - ox == p.getColumn())) == true) {
                    r++;
                }
            }
        }
        return r;
    }

    public static Figure figureAt(int index) {
        Figure result = null;
        // A negative index, such as -1 from indexInGroup, gives null.
        if (index >= 0)
            result = figureGroups.get(4).get(index);
        return result;
    }


    public abstract int getBonusImage();

    public final boolean matchesShape(Vector<Point> figure, int left, int top) {
        //find the leftmost, topmost
        Point lt = new Point(left, top);
        // lt becomes the smallest column and the smallest row among the points, or left and top
        // where those are smaller.
        for (Point p : figure) {
            if (p.getRow() < lt.getRow()) lt.setRow(p.getRow());
            if (p.getColumn() < lt.getColumn()) lt.setColumn(p.getColumn());
        }

        // Returns true once every point lands on a cell, trying lt first, then one or two columns
        // and then one or two rows further into the shape. For example, (5,0),(5,1),(5,2), with
        // left and top no smaller than those, misses TallHookFigure at lt but fits one column in.
        // An empty figure matches.
        boolean b = countOverlaps(figure, lt.getColumn(), lt.getRow()) == figure.size();
        if (b == true) return true;
        b = countOverlaps(figure, lt.getColumn() - 1, lt.getRow()) == figure.size();
        if (b == true) return true;
        b = countOverlaps(figure, lt.getColumn() - 2, lt.getRow()) == figure.size();
        if (b == true) return true;

        b = countOverlaps(figure, lt.getColumn(), lt.getRow() - 1) == figure.size();
        if (b == true) return true;
        b = countOverlaps(figure, lt.getColumn(), lt.getRow() - 2) == figure.size();
        return b == true;
    }

    protected abstract void initCells();

    public final Vector<Point> getCells() {
        // Returns the shared Vector itself, not a copy.
        return cells;
    }

    public final int getCellCount() {
        return cells.size();
    }

    public abstract int getBallImage();

    @Override
    public String toString() {
        return "Figure " + cells.size() + " image=" + getBallImage();
    }

} // Class
