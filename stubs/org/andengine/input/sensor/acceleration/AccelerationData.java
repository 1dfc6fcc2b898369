// Stand-in for AndEngine's AccelerationData (no sensor here, so never delivered).
package org.andengine.input.sensor.acceleration;

public class AccelerationData {
}
