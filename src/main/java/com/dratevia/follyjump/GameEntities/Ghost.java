/*
 * Draws one texture region as a plain sprite at the given position, adding nothing to the
 * behaviour of AndEngine's Sprite.
 */
package com.dratevia.follyjump.GameEntities;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Ghost extends Sprite {


    public Ghost(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);

    }

}
