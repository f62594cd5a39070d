/* Stand-in for the StartApp ad service's splash settings: no splash is shown, so none is kept. */
package com.startapp.android.publish.splash;

public class SplashConfig {
	public enum Theme { SKY }

	public SplashConfig setTheme(Theme theme) {
		return this;
	}

	public SplashConfig setLogo(int logo) {
		return this;
	}

	public SplashConfig setAppName(String appName) {
		return this;
	}
}
