/*
 * Fixed IDs and a debug flag passed to UCGameSDK initialization.
 */
package com.lorlarix.moli.uc;

public class Constant {
    public static int cpId = 33643;
    public static int gameId = 544096;
    public static int serverId = 0;
    public static boolean debugMode = false;
}
