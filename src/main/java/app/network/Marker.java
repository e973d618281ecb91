/*
 * Declares an empty interface with no methods to implement.
 */
package app.network;

public interface Marker {}
