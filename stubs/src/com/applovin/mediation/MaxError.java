// Plain stand-in for the AppLovin MAX SDK; it shows no ad.
package com.applovin.mediation;

public interface MaxError {

	String getMessage();
}
