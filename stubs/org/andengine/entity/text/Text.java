// Stand-in for AndEngine's Text: keeps its font and text; no measuring or drawing (size 0x0).
package org.andengine.entity.text;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Shape {
    private final Font mFont;
    private CharSequence mText;

    public Text(float pX, float pY, Font pFont, CharSequence pText, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, 0, 0);
        mFont = pFont;
        mText = pText;
    }

    public Font getFont() { return mFont; }

    public CharSequence getText() { return mText; }

    public void setText(CharSequence pText) { mText = pText; }
}
