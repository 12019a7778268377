// Stand-in for the ad SDK's load error; the stand-in loads never fail, so none is made.
package com.google.android.gms.ads;

public class LoadAdError {
}
