/*
 * Declares an empty final class that has no fields or methods.
 */
package com.BelvoDor;

public final class MyVpnService$$ExternalSyntheticBackport0 {}
