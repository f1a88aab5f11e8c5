// Stand-in for Google Mobile Ads' legacy mediation interstitial listener (not served): a type only.
package legacyads;

public interface LegacyAdListener {}
