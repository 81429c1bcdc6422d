/*
 * Stand-in of the AndEngine engine: a line from its position to the position plus its size. The
 * line width is only drawn, and nothing is drawn here.
 */
package org.anddev.andengine.entity.primitive;

import org.anddev.andengine.entity.shape.Shape;

public class Line extends Shape {

	public Line(final float pX1, final float pY1, final float pX2, final float pY2, final float pLineWidth) {
		super(pX1, pY1, pX2 - pX1, pY2 - pY1);
	}
}
