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
     * 随机生成一个深色（每个通道都不超过 160，且整体亮度偏暗）
     */
    public static int getRandomDarkColor() {
        int r, g, b;
        do {
            r = RANDOM.nextInt(160);
            g = RANDOM.nextInt(160);
            b = RANDOM.nextInt(160);
        } while (0.299 * r + 0.587 * g + 0.114 * b > 110);
        return Color.rgb(r, g, b);
    }
}
