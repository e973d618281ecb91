// Stand-in for the ad service's SDK (not a rebuild): it contacts nothing, see README.md.
package com.facebook.ads;

public interface Ad {
}
