// Stand-in for the ads SDK (no registry here serves it, and there is no ad network): only what the
// app calls. AdMobAdapter only names the adapter whose extras an AdRequest carries.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
