/*
 * Holds shared constant defaults: an unspecified size, a color converter, a packed offset and a
 * clip spec built from it.
 */
package app.sync;

import animation.Converter;
import animation.ThresholdSpec;
import animation.Vector2D;
import geometry.Point;
import util.FloatPacking;

public abstract class Defaults {
    /**
     * NaN in both components marks the size as not set.
     */
    public static final Vector2D UnspecifiedSize = new Vector2D(Float.NaN, Float.NaN);
    public static final Converter DefaultColors = new Converter(ConverterFunction.FORWARD, ConverterFunction.BACKWARD);
    /**
     * Packs the two 0.01 floats into one long; DefaultClip then wraps this same long as a Point.
     */
    public static final long DefaultOffset = FloatPacking.pack(0.01f, 0.01f);
    public static final ThresholdSpec DefaultClip = new ThresholdSpec(new Point(DefaultOffset));
}
