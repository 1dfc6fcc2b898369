// Stand-in for AndEngine's TextureManager (nothing to upload without a renderer).
package org.andengine.opengl.texture;

public class TextureManager {
}
