package com.qq.e.ads.nativ;

/** Stand-in for the GDT express ad size (see {@link NativeExpressAD}). */
public class ADSize {

    public ADSize(int width, int height) {
    }
}
