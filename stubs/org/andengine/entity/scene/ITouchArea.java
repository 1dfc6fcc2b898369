// Stand-in for AndEngine's ITouchArea.
package org.andengine.entity.scene;

public interface ITouchArea {
    boolean contains(float pX, float pY);

    float[] convertSceneCoordinatesToLocalCoordinates(float pX, float pY);
}
