/*
 * Empty interface with no methods; it only tags the types that implement it.
 */
package com.obbevel.common.marker;

public interface Marker {
}
