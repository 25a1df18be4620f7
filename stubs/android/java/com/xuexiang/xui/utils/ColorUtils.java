// Stand-in for XUI (com.xuexiang.xui), written from the app's calls.
package com.xuexiang.xui.utils;

import android.graphics.Color;

import java.util.Random;

/**
 * 颜色工具
 */
public final class ColorUtils {
    private static final Random RANDOM = new Random();

    private ColorUtils() {
    }

    /**
     * 随机生成一个深色（每个通道都小于 128）
     */
    public static int getRandomDarkColor() {
        return Color.rgb(RANDOM.nextInt(128), RANDOM.nextInt(128), RANDOM.nextInt(128));
    }
}
