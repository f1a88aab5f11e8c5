// Stand-in for Google Mobile Ads' legacy custom-event interstitial listener (not served): a marker.
package legacyevents;

public interface LegacyEventForwarder {}
