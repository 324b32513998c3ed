package com.lanrilin.carta.makla;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
