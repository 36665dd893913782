// Replacement for the bridge SDK: the type of a group call's listener; the mod passes none.
package com.philips.lighting.hue.listener;

public interface PHGroupListener {
}
