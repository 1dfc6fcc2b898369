// Stand-in for AndEngine's FillResolutionPolicy (no surface to size here).
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy implements IResolutionPolicy {
}
