/*
 * Stand-in of the AndEngine engine: a text that can be changed. Nothing is drawn here, so the text
 * has no size.
 */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.font.Font;

public class ChangeableText extends Shape {
	private String mText;

	/**
	 * The font and the character maximum are ignored and the size stays zero, unlike AndEngine,
	 * which sizes the text by its font.
	 */
	public ChangeableText(final float pX, final float pY, final Font pFont, final String pText, final int pCharactersMaximum) {
		super(pX, pY, 0, 0);
		this.mText = pText;
	}

	public String getText() {
		return this.mText;
	}

	public void setText(final String pText) {
		this.mText = pText;
	}
}
