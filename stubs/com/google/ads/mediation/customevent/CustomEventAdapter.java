// Stand-in for Google Mobile Ads' legacy custom-event adapter (not served): used only as a type.
package com.google.ads.mediation.customevent;

public class CustomEventAdapter {}
