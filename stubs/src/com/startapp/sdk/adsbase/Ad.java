// Plain stand-in for the Start.io (StartApp) SDK; it shows no ad.
package com.startapp.sdk.adsbase;

public class Ad {
}
