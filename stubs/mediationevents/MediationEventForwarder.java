// Stand-in for Google Mobile Ads' custom-event interstitial listener (not served): a marker.
package mediationevents;

public interface MediationEventForwarder {}
