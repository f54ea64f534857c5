// Stand-in for the Cocos2d-x engine's helper (the engine and its native side are not rebuilt): it
// keeps the package name and data path it is handed; start and stop reach no native game here.
package org.cocos2dx.lib;

public class Cocos2dxHelper {
	public static String packageName;
	public static String romDataPath;

	public static void setPackageName(String name) {
		packageName = name;
	}

	public static void setRomDataPath(String path) {
		romDataPath = path;
	}

	public static void nativeOnStart() {
	}

	public static void nativeOnStop() {
	}
}
