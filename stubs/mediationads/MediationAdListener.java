// Stand-in for Google Mobile Ads' mediation interstitial listener (not served): a type only.
package mediationads;

public interface MediationAdListener {}
