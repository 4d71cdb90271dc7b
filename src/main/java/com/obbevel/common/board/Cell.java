package com.obbevel.common.board;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.obbevel.common.GameHost;

/**
 * An empty square of the board. It draws its tile, at first the host's default one.
 */
public class Cell extends View {

	private final int column;
	private final int row;
	private Drawable drawable;

	public Cell(GameHost host, int column, int row) {
		super(host.getContext());
		this.column = column;
		this.row = row;
		drawable = host.getTileDrawable(host.getDefaultTileType());
	}

	public final int getColumn() {
		return column;
	}

	public final int getRow() {
		return row;
	}

	public boolean isEmpty() {
		return true;
	}

	public boolean isBlocked() {
		return false;
	}

	public final void setDrawable(Drawable drawable) {
		this.drawable = drawable;
		invalidate();
	}

	/**
	 * Square: as high as the column is wide.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		setMeasuredDimension(width, width);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		drawable.setBounds(0, 0, getWidth(), getHeight());
		drawable.draw(canvas);
	}
}
