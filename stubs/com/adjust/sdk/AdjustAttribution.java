// Stand-in for the Adjust attribution SDK: an attribution as the app reads it.
package com.adjust.sdk;

public class AdjustAttribution {
    public String adid;
}
