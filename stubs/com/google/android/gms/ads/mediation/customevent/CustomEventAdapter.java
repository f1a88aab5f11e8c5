// Stand-in for Google Mobile Ads' custom-event adapter (not served): used only as a type.
package com.google.android.gms.ads.mediation.customevent;

public class CustomEventAdapter {}
