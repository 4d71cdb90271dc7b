// Stand-in for the Google AdMob SDK (com.google.ads); it serves no ads.
package com.google.ads;

/**
 * An ad of the network: what its listener is told about.
 */
public interface Ad {
}
