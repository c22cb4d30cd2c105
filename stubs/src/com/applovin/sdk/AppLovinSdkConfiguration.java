// Plain stand-in for the AppLovin SDK; it shows no ad.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
